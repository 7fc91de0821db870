/*
 * Loads assets/config.json once with Gson into static fields that the rest of the app reads: the
 * menu, all modules, the main-shown subset, the IM server address and the component configs by
 * key. init must run before any reader, since until then every field is null. The lookup methods
 * search these fields.
 */
package com.alsavo.commons.config;

import android.content.Context;
import android.text.TextUtils;

import com.alsavo.commons.v2.config.DDComponentConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DDConfig {

    public static DDMenu menu;
    public static List<DDModule> moduleList;
    public static List<DDModule> mainShowModuleList;
    public static String imServer;
    private static Map<String, DDComponentConfig> components;

    /**
     * Shape of the JSON root; Gson fills it by field name, so the keys must be menu, modules,
     * components and imServer.
     */
    private static class Json {
        DDMenu menu;
        List<DDModule> modules;
        Map<String, DDComponentConfig> components;
        String imServer;
    }

    public static void init(Context context) {
        // A missing or unreadable file becomes an IllegalStateException, so startup stops instead
        // of going on with no config.
        try (Reader reader = new InputStreamReader(context.getAssets().open("config.json"), "UTF-8")) {
            Json json = new Gson().fromJson(reader, Json.class);
            menu = json.menu;
            moduleList = json.modules;
            // Computed once here, so later changes to moduleList do not refresh it; it shares the
            // same module objects.
            mainShowModuleList = getMainShowModuleList(moduleList);
            components = json.components;
            imServer = json.imServer;
        } catch (IOException e) {
            throw new IllegalStateException("assets/config.json", e);
        }
    }

    /**
     * Keeps list order and filters by isMainShow; an empty list gives an empty one.
     */
    public static List<DDModule> getMainShowModuleList(List<DDModule> list) {
        List<DDModule> shown = new ArrayList<DDModule>();
        for (DDModule module : list) {
            if (module.isMainShow)
                shown.add(module);
        }
        return shown;
    }

    /** Keyed by module id, or by a page name such as "community". */
    public static DDComponentConfig getComponentConfig(String key) {
        // Gives null for an unknown key, which getModuleFragment turns into no page.
        return components.get(key);
    }

    /**
     * Position in mainShowModuleList, or -1 when absent; TextUtils.equals also matches two null
     * ids.
     */
    public static int getModuleIndex(String id) {
        for (int i = 0; i < mainShowModuleList.size(); i++) {
            if (TextUtils.equals(mainShowModuleList.get(i).id, id))
                return i;
        }
        return -1;
    }
}
