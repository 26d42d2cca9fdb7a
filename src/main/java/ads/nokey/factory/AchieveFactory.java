/*
 * Loads achievement definitions from a text asset and builds one AchieveElement per line, with a
 * sprite whose image depends on whether the config marks that id as locked. The config object
 * holds all persistent state: lock flags, the current record level and the counters that progress
 * is measured against. The record level indexes a five-entry target list, and updateAchieveLevel
 * advances it. The two progress builders map each achievement id to a config counter and a fixed
 * target, one as display text and one as a ratio. Unlocking writes to the config first, then swaps
 * the cached element's sprite to the unlocked image.
 */
package ads.nokey.factory;

import ads.nokey.models.AchieveElement;
import ads.nokey.utils.ConfigUtil;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.ui.activity.BaseGameActivity;

public class AchieveFactory {

	/**
	 * Keyed by the id in each line's first field; updateAchieveElements replaces it with a freshly
	 * built map.
	 */
	private HashMap<Integer, AchieveElement> achieveElementMap;
	private ArrayList<Float> achieveRecordList;
	private ConfigUtil cf;
	private BaseGameActivity ga;
	private ResourcesFactory rf;
	private ElementsFactory ef;
	private static final String ASSET_BASE = "achieves/";
	private static final String FILE_NAME = "Achieves";
	private DecimalFormat df;

	public AchieveFactory(BaseGameActivity ga, ResourcesFactory rf,
			ElementsFactory ef, ConfigUtil cf) {
		this.ga = ga;
		this.rf = rf;
		this.cf = cf;
		this.ef = ef;
		// At most one decimal digit and no trailing zero, so 12.34 formats as "12.3" and 20.0 as
		// "20".
		df = new DecimalFormat("#.#");
		initAchieveRecordList();
		// Runs after cf, ef and rf are assigned, because parsing reads lock status from cf and
		// builds sprites through ef and rf.
		initAchieveElementMap();
	}

	private void initAchieveRecordList() {
		achieveRecordList = new ArrayList<Float>();
		// Targets by level, 0 to 4: 20, 50, 100, 500, 10000. updateAchieveLevel stops at level 4.
		achieveRecordList.add(20f);
		achieveRecordList.add(50f);
		achieveRecordList.add(100f);
		achieveRecordList.add(500f);
		achieveRecordList.add(10000f);
	}

	private void initAchieveElementMap() {
		achieveElementMap = new HashMap<Integer, AchieveElement>();
		String[] contents = readFromFile();
		// Every line, including a trailing blank one, must hold at least seven ';' fields with a
		// numeric id and coordinates, or parsing throws and construction fails.
		for (int index = 0; index < contents.length; index++) {
			// For example "3;name;lineAHHlineB;a.png;a_locked.png;10;20" gives id 3, description
			// "lineA\nlineB", and a sprite at (10, 20).
			String[] items = contents[index].split(";");
			int id = Integer.valueOf(items[0]);
			String name = items[1];
			String desc = items[2].replace("HH", "\n");
			String png_name = items[3];
			String png_locked_name = items[4];
			float p_x = Float.valueOf(items[5]);
			float p_y = Float.valueOf(items[6]);

			Log.i("achieve", id + " " + cf.getAchieveLockStatus(id));

			// A true lock status selects the locked image's region, and the same flag becomes the
			// element's locked state.
			AchieveElement element = new AchieveElement(id, name, desc,
					png_name, png_locked_name, ef.getSprite(p_x, p_y,
							rf.getRegionByPngName(cf.getAchieveLockStatus(id) ? png_locked_name
									: png_name)), cf.getAchieveLockStatus(id));

			// A repeated id overwrites the element from an earlier line.
			achieveElementMap.put(id, element);

		}

	}

	public AchieveElement getAchieveElementById(int id) {
		return achieveElementMap.get(id);
	}

	public HashMap<Integer, AchieveElement> getAchieveElements() {
		return achieveElementMap;
	}

	/**
	 * Rereads the asset and rebuilds every sprite from the current lock flags; a map obtained
	 * earlier from getAchieveElements still holds the old elements.
	 */
	public void updateAchieveElements() {
		initAchieveElementMap();
	}

	public float getCurrentAchieveTarget() {
		// The saved level is used directly as a list index, so it must be 0 to 4 or get throws
		// IndexOutOfBoundsException.
		return getAchieveRecordBylevel(cf.getArchieve_level());
	}

	private float getAchieveRecordBylevel(int level) {
		return achieveRecordList.get(level);
	}

	public float updateAchieveLevel() {
		// Raises the saved level by one, up to the last target's level.
		if (cf.getArchieve_level() < achieveRecordList.size() - 1) {
			cf.setArchieve_level(cf.getArchieve_level() + 1);
		}
		// For example level 3 becomes 4 and 10000 is returned; called again at level 4, the level
		// stays and 10000 is returned again.
		return getCurrentAchieveTarget();
	}

	public AchieveElement unlockAchieveById(int id) {
		// The unlock is persisted before the cached element changes; id must be in the map, or
		// temp is null and the next line throws.
		cf.unlockAchieve(id);
		AchieveElement temp = achieveElementMap.get(id);
		temp.setLocked(false);
		// Creates a new sprite at the old one's position using the unlocked image, so code that
		// shows the old sprite must switch to the returned element's sprite.
		temp.setSprite_achieve(ef.getSprite(temp.getSprite_achieve().getX(),
				temp.getSprite_achieve().getY(),
				rf.getRegionByPngName(temp.getPng_name())));
		return temp;
	}

	public String buildAchieveElementProgressString(AchieveElement userData) {
		String progress = null;
		// Ids 0 to 4 use the same targets as the record list; an id with no case returns null.
		switch (userData.getAchieve_id()) {
		case 0:
			progress = df.format(cf.getRecordNormal()) + "/" + 20;
			break;
		case 1:
			progress = df.format(cf.getRecordNormal()) + "/" + 50;
			break;

		case 2:
			progress = df.format(cf.getRecordNormal()) + "/" + 100;
			break;
		case 3:
			progress = df.format(cf.getRecordNormal()) + "/" + 500;
			break;
		case 4:
			progress = df.format(cf.getRecordNormal()) + "/" + 10000;
			break;
		case 5:
			progress = cf.getUpdateRCTimes() + "/" + 10;
			break;
		case 6:
			progress = "0/13";
			break;
		case 7:
			progress = "0/1";
			break;
		case 8:
			progress = cf.getMostCollection() + "/" + 10;
			break;
		case 9:
			progress = cf.getNum_star() + "/5000";
			break;

		case 10:
			progress = cf.getExperience() + "/" + 50000;
			break;
		case 11:
			progress = df.format(cf.getTotalTime()) + "/" + 10000;
			break;
		case 12:
			// Integer division halves the total: counts 3, 2 and 1 with a total of 20 give "6/10",
			// and a total of 7 gives a denominator of 3.
			progress = (cf.getCount100MX() + cf.getCount200MX() + cf
					.getCount50MX())
					+ "/"
					+ cf.getTotalCount() / 2;
			break;
		}
		return progress;
	}

	public float buildAchieveElementProgressFloat(AchieveElement userData) {
		// Ids 6, 7 and unknown ids return 0, and so does id 12 while half the total count is 0.
		// The ratio is not clamped, so it can go above 1.
		float progress = 0.0f;
		switch (userData.getAchieve_id()) {
		case 0:
			progress = cf.getRecordNormal() / 20f;
			break;
		case 1:
			progress = cf.getRecordNormal() / 50f;
			break;

		case 2:
			progress = cf.getRecordNormal() / 100f;
			break;
		case 3:
			progress = cf.getRecordNormal() / 500f;
			break;
		case 4:
			progress = cf.getRecordNormal() / 10000f;
			break;
		case 5:
			progress = cf.getUpdateRCTimes() / 10f;
			break;
		case 8:
			progress = cf.getMostCollection() / 10f;
			break;
		case 9:
			progress = cf.getNum_star() / 5000f;
			break;
		case 10:
			progress = cf.getExperience() / 50000f;
			break;
		case 11:
			progress = cf.getTotalTime() / 10000f;
			break;
		case 12:
			// Integer division makes a total of 0 or 1 yield 0, so the guard skips the division.
			if (cf.getTotalCount() / 2 > 0)
				progress = (float) (cf.getCount100MX() + cf.getCount200MX() + cf
						.getCount50MX())
						/ (cf.getTotalCount() / 2);
			break;
		}
		return progress;
	}

	private String[] readFromFile() {
		InputStream input_stream;
		String[] contents = null;
		try {
			// On IOException this returns null and the caller's loop throws NullPointerException.
			input_stream = ga.getAssets().open(ASSET_BASE + FILE_NAME, AssetManager.ACCESS_BUFFER);
			int size = input_stream.available();
			// The buffer is sized from available(), and one read fills it.
			byte[] buffer = new byte[size];
			input_stream.read(buffer);
			input_stream.close();
			// Splitting on "\n" produces one entry per line of the asset.
			contents = new String(buffer).split("\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return contents;
	}
}
