/*
 * Loads the statement table once at init and keeps one open connection per database name for the
 * life of the process. doBexById turns each :name into a ? bind argument in order of appearance,
 * runs the query on the chosen connection and turns every row into a map. Opening the question
 * bank first creates userdb and attaches it, so statements there can reach both.
 */
package com.beltetix.kmf.android.data.context;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltetix.kmf.android.data.bean.DaoResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the named SQL statements ("bex") of assets/bex.properties on the app's SQLite databases:
 * the question bank, or the one named by the param dataBaseName. Each database is created on
 * first use from assets/NAME.sql; the question bank sees userdb attached as "userdb".
 */
public class DataContext {
    private static final String QUESTION_BANK = "xfgcs";
    private static final Pattern PARAM_NAME = Pattern.compile(":(\\w+)");
    /**
     * Replaced on each init and null until the first one; every caller assumes the application has
     * already run init.
     */
    private static DataContext context;

    private final Context appContext;
    private final Properties bexes = new Properties();
    private final Map<String, SQLiteDatabase> databases = new HashMap<>();

    private DataContext(Context appContext) {
        this.appContext = appContext;
        try {
            // Properties.load with a stream reads ISO-8859-1, so non-ASCII SQL in the asset needs
            // escapes; a missing asset fails init.
            bexes.load(appContext.getAssets().open("bex.properties"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void init(Context appContext) {
        context = new DataContext(appContext);
    }

    public static DataContext getContext() {
        return context;
    }

    public DaoResult doBexById(String id, String param) {
        Map<String, String> map = new HashMap<>();
        // Splits on '&' and the first '=': "type=1&dataBaseName=userdb" gives two entries, "a=b=c"
        // maps a to "b=c", and pieces without a key, such as "=x" or the empty string, are
        // dropped.
        for (String pair : param.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return doBexById(id, map);
    }

    public DaoResult doBexById(String id, Map param) {
        List<Map> items = new ArrayList<>();
        String sql = bexes.getProperty(id);
        if (sql == null) {
            return new DaoResult(0, items);
        }
        List<String> args = new ArrayList<>();
        Matcher matcher = PARAM_NAME.matcher(sql);
        // One argument per occurrence, so a name used twice is bound twice, and a name absent from
        // param yields a null argument.
        while (matcher.find()) {
            args.add((String) param.get(matcher.group(1)));
        }
        // dataBaseName only picks the connection, though it is also bound if the SQL names it.
        String name = param.containsKey("dataBaseName") ? (String) param.get("dataBaseName") : QUESTION_BANK;
        try (Cursor cursor = database(name).rawQuery(matcher.replaceAll("?"), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                Map<String, Object> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER
                            ? (Object) cursor.getInt(i) : cursor.getString(i));
                }
                items.add(row);
            }
            return new DaoResult(1, items);
        } catch (RuntimeException e) {
            // Any runtime failure, including a failing database script, drops rows already read
            // and returns flag 0 with an empty list.
            return new DaoResult(0, new ArrayList<Map>());
        }
    }

    private SQLiteDatabase database(String name) {
        SQLiteDatabase db = databases.get(name);
        if (db == null) {
            db = appContext.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            // Version 0 marks a new file: the asset script is split on ';' with blank pieces
            // skipped, and version 1 is set afterwards so the script never reruns.
            if (db.getVersion() == 0) {
                try (Scanner script = new Scanner(appContext.getAssets().open(name + ".sql"), "UTF-8")) {
                    script.useDelimiter(";");
                    while (script.hasNext()) {
                        String statement = script.next().trim();
                        if (!statement.isEmpty()) {
                            db.execSQL(statement);
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                db.setVersion(1);
            }
            if (QUESTION_BANK.equals(name)) {
                // Creates and caches userdb first so its file and tables exist before being
                // attached; this recursion happens once, for userdb only.
                database("userdb");
                db.execSQL("attach database ? as userdb", new Object[]{appContext.getDatabasePath("userdb").getPath()});
            }
            databases.put(name, db);
        }
        return db;
    }
}
