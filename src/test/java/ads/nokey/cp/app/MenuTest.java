package ads.nokey.cp.app;

import static ads.nokey.cp.app.GameTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Before
	public void chosenControl() {
		configs().updateNeedControl();
	}

	@Test
	public void playWithStarsOpensTheGame() {
		final LanuchActivity menu = launchMenu().get();
		run(1.5f);
		final Sprite play = findSprite(scene(menu), "play.png");
		assertNotNull(play);
		tap(menu, play);
		run(0.5f);
		final Intent started = nextStarted(menu);
		assertEquals(GCBActivity.class.getName(), started.getComponent().getClassName());
	}
}
