package com.yx.sniper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The test data bundle saves/sub/progress.txt ("level=7") as an asset. */
@RunWith(RobolectricTestRunner.class)
public class SavesRestoringTest {
    private final File save = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "sub/progress.txt");

    @Test
    public void bundledSaveLandsInDataFolder() throws Exception {
        Robolectric.buildActivity(ShooterActivity.class).setup();
        assertEquals("level=7\n", Files.readString(save.toPath()));
    }

    @Test
    public void saveAlreadyThereIsKept() throws Exception {
        save.getParentFile().mkdirs();
        Files.write(save.toPath(), "level=42\n".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(ShooterActivity.class).setup();
        assertEquals("level=42\n", Files.readString(save.toPath()));
    }
}
