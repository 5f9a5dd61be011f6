package com.nordelio.games;

import com.nordelio.games.common.activity.F2FGameActivity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@Test
	public void explore() throws Exception {
		GamePlayer p = new GamePlayer();
		F2FGameActivity a = p.start();
		dump(a.getEngine().getScene());
	}
	static void dump(Scene s) {
		for (int l = 0; l < s.getLayerCount(); l++) for (int i = 0; i < s.getLayer(l).getEntityCount(); i++) {
			Shape sh = (Shape) s.getLayer(l).getEntity(i);
			System.out.println(l + " " + sh.getClass().getName() + " " + sh.getX() + "," + sh.getY() + " " + sh.getWidth() + "x" + sh.getHeight() + (sh instanceof Text ? " '" + ((Text) sh).getText() + "'" : "") + (sh instanceof Sprite ? " tex" + ((Sprite) sh).getTextureRegion().getTexture().getWidth() : ""));
		}
	}
}
