/*
 * Gives the mod menu library a factory that opens `SettingsScreen` with the calling screen as its
 * parent.
 */
package com.branevia.spawngazebo.fabric;

import com.branevia.spawngazebo.client.SettingsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return SettingsScreen::new;
    }
}
