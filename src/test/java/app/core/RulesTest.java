/*
 * Checks the settings store, background fitting, spawn zone bounds and the inclusive random
 * integer, using Robolectric for a real application context; screen size and settings are static,
 * so each test sets what it reads.
 */
package app.core;

import static org.junit.Assert.*;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.layout.anchor.AnchorBase;
import effects.particle.spawn.SpawnZoneRegistry;
import wallpaper.app.core.math.MathUtils;
import wallpaper.app.core.math.Size;

/** The rules the jobs rest on: settings, fitting and the spawn zones. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void settingsStartAtTheirDefaultsAndPersist() {
        GameContext.init(RuntimeEnvironment.getApplication());
        assertEquals("crop", ScreenConfig.getString("filling_options"));
        assertEquals(30, ScreenConfig.getInt("show_time"));
        assertTrue(ScreenConfig.getBoolean("particles_main_enabled"));
        assertEquals(0.7f, ScreenConfig.getFloat("particles_main_size"), 0f);

        // setBoolean with save true writes all maps, so background_type 1 and the other defaults
        // are now stored too.
        ScreenConfig.setBoolean("background_changing", true, true);
        ScreenConfig.floatValues.put("particles_main_speed", 2f);
        ScreenConfig.saveSettings();
        // Not saved, so the re-init below replaces 9 with the stored 1.
        ScreenConfig.setInt("background_type", 9, false);
        GameContext.init(RuntimeEnvironment.getApplication());
        assertEquals(1, ScreenConfig.getInt("background_type"));
        assertTrue(ScreenConfig.getBoolean("background_changing"));
        assertEquals(2f, ScreenConfig.getFloat("particles_main_speed"), 0f);
    }

    @Test
    public void fitSizeCoversTheScreenKeepingTheRatio() {
        ScreenConfig.setSize(1080, 1920);
        // s = max(1080 / 1024, 1920 / 576) = 3.333, so the width becomes 1024 x 3.333.
        Size size = ScreenConfig.fitSize(1024, 576);
        assertEquals(3413.33f, size.x, 0.01f);
        assertEquals(1920f, size.y, 0.01f);
        assertEquals(1.875f, ScreenConfig.scale, 0f);
    }

    @Test
    public void spawnZonesAreQuartersLessTheSizeHoweverOftenInset() {
        ScreenConfig.setSize(1000, 600);
        AnchorBase zone = SpawnZoneRegistry.zones[3];
        // Zone 3 spans 500 to 1000 by 300 to 600; a second inset gives the same values because
        // each starts from the fractions.
        zone.inset(20);
        zone.inset(20);
        assertEquals(520f, zone.minX, 0f);
        assertEquals(980f, zone.maxX, 0f);
        assertEquals(320f, zone.minY, 0f);
        assertEquals(580f, zone.maxY, 0f);
    }

    @Test
    public void randomIntIncludesBothEnds() {
        HashSet<Integer> seen = new HashSet<>();
        // Missing either value in 200 draws has a chance of about 2 in 2^200.
        for (int i = 0; i < 200; i++) seen.add(MathUtils.randomInt(1, 2));
        assertEquals(2, seen.size());
    }
}
