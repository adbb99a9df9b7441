import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/**
 * Build step: Maven puts no AAR on a class path. For each AAR in args[0] this extracts its
 * classes.jar (and libs/*.jar) into the classes folder args[1], and its res/ into
 * args[2]/&lt;aar name&gt;/res for aapt.
 */
public class UnpackAar {
	public static void main(String[] args) throws IOException {
		Path classes = Paths.get(args[1]);
		Path resRoot = Paths.get(args[2]);
		File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
		if (aars == null) {
			return;
		}
		for (File aar : aars) {
			try (ZipFile zf = new ZipFile(aar)) {
				for (ZipEntry e : java.util.Collections.list(zf.entries())) {
					String n = e.getName();
					if (n.startsWith("res/") && !e.isDirectory()) {
						copy(zf.getInputStream(e), resRoot.resolve(aar.getName().replace(".aar", "")), n);
					} else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
						try (ZipInputStream in = new ZipInputStream(zf.getInputStream(e))) {
							for (ZipEntry c; (c = in.getNextEntry()) != null;) {
								if (!c.isDirectory() && !c.getName().startsWith("META-INF/")) {
									copy(in, classes, c.getName());
								}
							}
						}
					}
				}
			}
		}
	}

	private static void copy(InputStream in, Path root, String name) throws IOException {
		Path p = root.resolve(name).normalize();
		if (p.startsWith(root)) {
			Files.createDirectories(p.getParent());
			Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
