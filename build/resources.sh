#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, then lets Debian's aapt make R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
java build/UnpackAar.java "$out/aar" "$out/classes" "$out/aar-res"
res=(-S src/main/res)
for d in "$out"/aar-res/*/res; do
	[ -d "$d" ] && res+=(-S "$d")
done
# the assets go into resources.ap_ too: Robolectric reads them from there (Typeface.createFromAsset)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" ${assets[@]+"${assets[@]}"} \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J "$out/generated-sources/r" -F "$out/resources.ap_" \
	--extra-packages "$(cat build/r-packages.txt | tr '\n' ':' | sed 's/:$//')"
