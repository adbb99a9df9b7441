/*
 * Gives access to a city database that ships as an app asset and is copied into the app's database
 * directory on first use. The static block picks the file and asset names from
 * AppInitializer.getMode(). The Context constructor records the target directory in a static field
 * that initDatabase, databaseExists and copyFromAssets all read, so that constructor must run
 * before initDatabase. Callers call initDatabase, then open the copy through the usual
 * SQLiteOpenHelper getters.
 */
package com.britedor.weather.activity.choosecity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.minodex.kitset.util.AppInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CityDbHelper extends SQLiteOpenHelper
{
    private SQLiteDatabase database = null;
    private final Context context;

    private static String dbFileName;
    /**
     * Set by the Context constructor; static, so it is shared by every instance and null until one
     * has been built.
     */
    private static String dbDirectory;
    private static String assetFileName;

    static {
        /*
        * 版本区分包括：1. 数据库文件名不同
        *             2. 资源文件数据库名不同
        * */
        if (AppInitializer.getMode() == 2) {
            dbFileName = "britedor_cities_en.db";
            assetFileName = "britedor_cities_en.db";
        } else {
            dbFileName = "britedor_cities.db";
            assetFileName = "britedor_cities.db";
        }
    }

    public CityDbHelper(Context context, String name,
                        SQLiteDatabase.CursorFactory factory, int version)
    {
        super(context, name, null, version);
        this.context = context;
    }

    public CityDbHelper(Context context, String name, int version)
    {
        this(context, name, null, version);
    }

    public CityDbHelper(Context context, String name)
    {
        // Version 3 is fixed; onCreate and onUpgrade are empty, so the schema and rows come
        // entirely from the copied asset.
        this(context, name, 3);
    }

    public CityDbHelper(Context context)
    {
        // Passing the full path as the name makes SQLiteOpenHelper open that exact file.
        this(context, context.getDatabasePath(dbFileName).getPath());
        dbDirectory = context.getDatabasePath(dbFileName).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    // 数据库不存在时，从资源文件复制
    public void initDatabase() throws IOException
    {
        // Any file that cannot be opened, whether missing or unreadable, is replaced: the
        // directory is created, the old file deleted, an empty database created, and then the
        // asset bytes written over it.
        if (!databaseExists())
        {
            // 创建数据库目录，并删除已有的数据库文件
            try {
                File dir = new File(dbDirectory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File f = new File(dbDirectory + dbFileName);
                if (f.exists()) {
                    f.delete();
                }
                SQLiteDatabase.openOrCreateDatabase(f, null);
                copyFromAssets();
            } catch (IOException e) {
                // An IOException from the copy becomes an Error, so callers that catch IOException
                // do not see it.
                throw new Error("数据库创建失败");
            }
        }
    }

    private boolean databaseExists()
    {
        SQLiteDatabase checkDb = null;
        String filename = dbDirectory + dbFileName;
        try
        {
            // Opening read-only and catching SQLiteException is the existence test; a handle that
            // did open is closed at once.
            checkDb = SQLiteDatabase.openDatabase(filename, null,
                    SQLiteDatabase.OPEN_READONLY);
        }
        catch (SQLiteException ex)
        {
            // 数据库无法打开时视为不存在
        }
        if (null != checkDb)
        {
            checkDb.close();
        }
        return null == checkDb ? false : true;
    }

    private void copyFromAssets() throws IOException
    {
        InputStream input = context.getAssets().open(assetFileName);
        String outputFname = dbDirectory + dbFileName;
        OutputStream output = new FileOutputStream(outputFname);
        // Copies in 1024-byte chunks until read returns a non-positive count, overwriting the file
        // created in initDatabase.
        byte[] buffer = new byte[1024];
        int read = -1;
        while ((read = input.read(buffer)) > 0)
        {
            output.write(buffer, 0, read);
        }
        output.flush();
        output.close();
        input.close();
    }

    @Override
    public synchronized void close()
    {
        // Closes the held database, if any, before the helper's own connection.
        if (null != database)
        {
            database.close();
        }
        super.close();
    }
}
