/*
 * Checks each setting type that SettingManager hands out against the file Test.yml in the
 * temporary folder. A plugin is enabled first; then every test adds defaults to an empty manager,
 * calls loadDefaults and reads typed settings back by name. Most checks pair a getter's result
 * with the exact text the file holds afterwards, since changes reach the file at once. Colour
 * codes are translated on read but stored raw, localized settings keep one value per language, and
 * malformed entries fall back to the added default.
 */
package de.valremex.pluginhider.settings;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings package as a plugin, enabled by the stand-in server, uses it: through SettingManager
 * and the file "Test.yml".
 */
class SettingManagerTest {

	@TempDir
	File folder;

	private JavaPlugin plugin;

	@BeforeEach
	void enablePlugin() throws Exception {
		// Enables the plugin named in plugin.yml so the manager has an owner; its printed output
		// is thrown away.
		plugin = new StandInServer(folder, new PrintStream(new ByteArrayOutputStream())).enable();
	}

	/**
	 * A manager on Test.yml; the caller adds its settings, then runs loadDefaults.
	 */
	private SettingManager manager() {
		// An empty registerSettings leaves only the settings each test adds, and Test.yml lands
		// directly in the temporary folder, whose path is passed in.
		return new SettingManager(plugin, folder.getPath(), "Test.yml", true) {
			@Override
			public void registerSettings() {
			}
		};
	}

	private String read() throws Exception {
		return new String(Files.readAllBytes(new File(folder, "Test.yml").toPath()), StandardCharsets.UTF_8);
	}

	private void write(String text) throws Exception {
		Files.write(new File(folder, "Test.yml").toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static ItemStack item(Material material, String name, String... lore) {
		ItemStack item = ItemFactory.createItemStack(material, name);
		ItemMeta meta = item.getItemMeta();
		meta.setLore(Arrays.asList(lore));
		item.setItemMeta(meta);
		return item;
	}

	@Test
	void managerRegistersByDefaultKeepsTheFirstNameAndFallsBack() throws Exception {
		// The comment line must survive the save, and Count: 7 from the file must win over the
		// default 5.
		write("# Settings of the test\nCount: 7\n");
		SettingManager settings = manager();
		settings.addSetting("Count", 5);
		// Names match without regard to case and the first registration wins, so COUNT is dropped
		// and the list holds two settings.
		settings.addSetting("COUNT", "text");
		settings.addSetting("Name", "Steve");
		settings.loadDefaults();

		assertEquals(2, settings.getSettings().size());
		assertSame(settings.getSettings().get(0), settings.getInteger("count"));
		assertEquals(7, settings.getInteger("count").getIntegerValue());
		assertEquals("Steve", settings.getString("name").getString());

		// A wrongly typed name gets a new setting on the same path; an unknown one a default.
		assertEquals("7", settings.getString("Count").getString());
		// These lookups build settings that stay out of getSettings, yet Missing with its fallback
		// false still reaches the file.
		assertEquals(false, settings.getBoolean("Missing").getBooleanValue());
		assertEquals(2, settings.getSettings().size());

		// Removal also ignores case; it drops Name from the list but not from the file, which
		// still holds Name: Steve.
		settings.removeSetting("NAME");
		assertEquals(1, settings.getSettings().size());
		assertEquals("# Settings of the test\nCount: 7\nName: Steve\nMissing: false\n", read());
	}

	@Test
	void booleanSettingReadsAndToggles() throws Exception {
		SettingManager settings = manager();
		settings.addSetting("Enabled", true);
		settings.loadDefaults();
		BooleanSetting enabled = settings.getBoolean("Enabled");

		assertEquals(true, enabled.getBooleanValue());
		enabled.toggle();
		assertEquals(false, enabled.getBooleanValue());
		// toggle writes the file itself, with no separate save call.
		assertEquals("Enabled: false\n", read());
	}

	@Test
	void numberSettingsCalculateAndSave() throws Exception {
		SettingManager settings = manager();
		settings.addSetting("Count", 5);
		settings.addSetting("Ratio", 1.5D);
		settings.addSetting("Speed", 0.5F);
		settings.loadDefaults();

		IntegerSetting count = settings.getInteger("Count");
		count.add(3);
		count.subtract(2);
		count.multiply(4);
		// The integer arithmetic runs 5+3=8, 8-2=6, 6*4=24, and 24/5 truncates to 4.
		count.divide(5);
		assertEquals(4, count.getIntegerValue());

		DoubleSetting ratio = settings.getDouble("Ratio");
		ratio.add(2.5D);
		ratio.subtract(1.0D);
		ratio.multiply(2.0D);
		ratio.divide(4.0D);
		assertEquals(1.5D, ratio.getDoubleValue());
		SettingListener<Object> ratioListener = ratio;
		// Through the listener view, onAdd, onChange, onRemove and onLoad act here as add,
		// subtract, multiply and divide: 1.5+2.5=4, 4-1=3, 3*2=6, 6/4=1.5, so the value ends where
		// it began.
		ratioListener.onAdd(2.5D);
		ratioListener.onChange(1.0D);
		ratioListener.onRemove(2.0D);
		ratioListener.onLoad(4.0D);
		assertEquals(1.5D, ratio.getDoubleValue());

		FloatSetting speed = settings.getFloat("Speed");
		// The float runs 0.5+1.5=2, 2-0.5=1.5, 1.5*3=4.5, 4.5/2=2.25, and the listener calls then
		// give 2.25+0.75=3, 3-1=2, 2*2=4, 4/4=1.0.
		speed.add(1.5F);
		speed.subtract(0.5F);
		speed.multiply(3.0F);
		speed.divide(2.0F);
		assertEquals(2.25F, speed.getFloatValue());
		SettingListener<Object> speedListener = speed;
		speedListener.onAdd(0.75F);
		speedListener.onChange(1.0F);
		speedListener.onRemove(2.0F);
		speedListener.onLoad(4.0F);
		assertEquals(1.0F, speed.getFloatValue());

		assertEquals("Count: 4\nRatio: 1.5\nSpeed: 1.0\n", read());
	}

	@Test
	void stringSettingTranslatesColoursPerLanguage() throws Exception {
		SettingManager settings = manager();
		settings.addSetting("Message", "&aHello &zworld");
		settings.addSetting("Greeting", "Hi", true);
		settings.loadDefaults();

		// &z is not a colour code, so only &a becomes the section sign.
		assertEquals("\u00A7aHello &zworld", settings.getString("Message").getString());
		StringSetting greeting = settings.getString("Greeting");
		greeting.setLocalizedValue(Language.GERMAN, "&cHallo");
		assertEquals("Hi", greeting.getString());
		assertEquals("\u00A7cHallo", greeting.getString(Language.GERMAN));
		// The file stores the untranslated text, quoted where it starts with &, and a localized
		// setting's values sit under one section per language after the plain settings.
		assertEquals("Message: '&aHello &zworld'\nEnglish:\n  Greeting: Hi\nGerman:\n  Greeting: '&cHallo'\n", read());
	}

	@Test
	void stringListSettingRotatesPicksAndEdits() throws Exception {
		SettingManager settings = manager();
		settings.addSetting("Lines", Arrays.asList("a", "&bb", "c"));
		settings.addSetting("Tips", Arrays.asList("x"), true);
		settings.loadDefaults();
		StringListSetting lines = settings.getStringList("Lines");

		assertEquals(Arrays.asList("a", "\u00A7bb", "c"), lines.getStringList());
		assertArrayEquals(new String[] { "a", "\u00A7bb", "c" }, lines.toArray());
		// nextString walks the list and wraps, so the fourth and fifth calls give the first and
		// second entries again.
		assertEquals(Arrays.asList("a", "\u00A7bb", "c", "a", "\u00A7bb"),
				Arrays.asList(lines.nextString(), lines.nextString(), lines.nextString(), lines.nextString(), lines.nextString()));
		assertTrue(lines.getStringList().contains(lines.randomString()));

		lines.addValue("d");
		lines.removeValue("a");
		// The list [a, §bb, c] gains d, loses a and then index 1, which holds c, leaving [§bb, d].
		lines.removeIndex(1);
		assertEquals(Arrays.asList("\u00A7bb", "d"), lines.getStringList());
		assertEquals("\u00A7bb", lines.nextString());
		lines.clear();
		assertEquals(Collections.emptyList(), lines.getStringList());
		// On an empty list, nextString and randomString both give a, the first entry of the
		// default.
		assertEquals("a", lines.nextString());
		assertEquals("a", lines.randomString());

		StringListSetting tips = settings.getStringList("Tips");
		tips.addLocalizedValue(Language.GERMAN, "y");
		tips.addLocalizedValue(Language.GERMAN, "z");
		// The German list starts as the default [x] with y and z appended, so it steps x then y.
		// Removing x and index 0 leaves [z].
		assertEquals(Arrays.asList("x", "y"), Arrays.asList(tips.nextStringFor(Language.GERMAN), tips.nextStringFor(Language.GERMAN)));
		tips.removeLocalizedValue(Language.GERMAN, "x");
		tips.removeLocalizedIndex(Language.GERMAN, 0);
		assertEquals(Arrays.asList("z"), tips.getStringListFor(Language.GERMAN));
		assertEquals("z", tips.nextStringFor(Language.GERMAN));
		// Edits to the German list leave the default language's [x] untouched, and a cleared
		// German list falls back to x.
		assertEquals(Arrays.asList("x"), tips.getStringList());
		tips.clearLocalized(Language.GERMAN);
		assertEquals(Collections.emptyList(), tips.getStringListFor(Language.GERMAN));
		assertEquals("x", tips.randomStringFor(Language.GERMAN));
	}

	@Test
	void locationSettingsStoreTextAndReadLocationsBack() throws Exception {
		World world = Bukkit.getWorld("world");
		Location home = new Location(world, 10.5D, 64.0D, -3.0D, 90.0F, 0.0F);
		Location mine = new Location(world, 1.0D, 12.0D, 3.0D, 0.0F, 45.0F);
		Location spawn = world.getSpawnLocation();
		SettingManager settings = manager();
		settings.addSetting("Home", home);
		settings.addSetting("Points", Arrays.asList(home, mine));
		settings.loadDefaults();
		// A location is saved as world name, x, y, z, yaw and pitch separated by spaces, both as
		// one value and as each list entry.
		assertEquals("Home: world 10.5 64.0 -3.0 90.0 0.0\nPoints:\n- world 10.5 64.0 -3.0 90.0 0.0\n"
				+ "- world 1.0 12.0 3.0 0.0 45.0\n", read());

		LocationSetting homeSetting = settings.getLocation("Home");
		assertEquals(home, homeSetting.getLocation());
		homeSetting.setLocation(mine);
		assertEquals(mine, homeSetting.getLocation());

		LocationListSetting points = settings.getLocationList("Points");
		assertArrayEquals(new Location[] { home, mine }, points.toArray());
		assertEquals(Arrays.asList(home, mine, home), Arrays.asList(points.getNextValue(), points.getNextValue(), points.getNextValue()));
		points.addValue(spawn);
		points.removeValue(home);
		// The list [home, mine] gains spawn, loses home and then index 0, which holds mine,
		// leaving [spawn].
		points.removeIndex(0);
		assertEquals(Arrays.asList(spawn), points.getLocationList());
		assertEquals(spawn, points.getNextValue());
		points.setLocationList(Arrays.asList(mine, home));
		assertEquals(Arrays.asList(mine, home), points.getLocationList());
		points.clear();
		// A cleared list gives home, the first entry of the default, from getRandomValue.
		assertEquals(home, points.getRandomValue());
	}

	@Test
	void malformedLocationsFallBackToTheDefault() throws Exception {
		// Home has three parts instead of six, and the second point has the non-number x; the
		// first point is well formed.
		write("Home: world 1 2\nPoints:\n- world 1 2 3 0 0\n- world x 2 3 0 0\n");
		Location spawn = Bukkit.getWorlds().get(0).getSpawnLocation();
		SettingManager settings = manager();
		settings.addSetting("Home", spawn);
		settings.addSetting("Points", Arrays.asList(spawn));
		settings.loadDefaults();

		assertEquals(spawn, settings.getLocation("Home").getLocation());
		// One bad entry makes the whole list fall back to the default, dropping the valid first
		// point.
		assertEquals(Arrays.asList(spawn), settings.getLocationList("Points").getLocationList());
	}

	@Test
	void itemStackSettingSavesItemsPerLanguage() throws Exception {
		ItemStack blade = item(Material.DIAMOND_SWORD, "Blade", "Sharp", "Old");
		ItemStack apple = item(Material.APPLE, null);
		SettingManager settings = manager();
		settings.addSetting("Reward", blade);
		settings.addSetting("Prize", apple, true);
		settings.loadDefaults();
		// The file holds the text of ItemFactory.serialize, with one lore= entry per lore line.
		assertTrue(read().startsWith("Reward: type=DIAMOND_SWORD;data=0;amount=1;durability=0;displayname=Blade;lore=Sharp;lore=Old;\n"));

		ItemStackSetting reward = settings.getItemStack("Reward");
		assertEquals(blade, reward.getItemStackValue());
		reward.setValue(apple);
		assertEquals(apple, reward.getItemStackValue());
		// A null item is saved as the quoted text null and read back as null.
		reward.setValue((ItemStack) null);
		assertNull(reward.getItemStackValue());
		assertTrue(read().startsWith("Reward: 'null'\n"));

		ItemStackSetting prize = settings.getItemStack("Prize");
		// The German value of a localized item starts as the default apple, and setting it leaves
		// the default language's value alone.
		assertEquals(apple, prize.getLanguageValue(Language.GERMAN));
		prize.setLocalizedValue(Language.GERMAN, blade);
		assertEquals(blade, prize.getLanguageValue(Language.GERMAN));
		assertEquals(apple, prize.getItemStackValue());
	}

	@Test
	void inventorySettingSavesSizeTitleAndSlots() throws Exception {
		ItemStack blade = item(Material.DIAMOND_SWORD, "Blade", "Sharp");
		Inventory shop = Bukkit.createInventory(null, 18, "Shop");
		shop.setItem(4, blade);
		SettingManager settings = manager();
		settings.addSetting("Shop", shop);
		settings.loadDefaults();
		// An inventory becomes a section with Size, Title and a Contents list of serialized items
		// prefixed with slot=; empty slots are not listed.
		assertEquals("Shop:\n  Size: 18\n  Title: Shop\n  Contents:\n"
				+ "  - slot=4;type=DIAMOND_SWORD;data=0;amount=1;durability=0;displayname=Blade;lore=Sharp;\n", read());

		InventorySetting setting = settings.getInventory("Shop");
		Inventory read = setting.getInventoryValue();
		assertEquals(18, read.getSize());
		assertEquals("Shop", read.getTitle());
		// The item comes back in slot 4, its saved slot, and slot 0 stays empty.
		assertEquals(blade, read.getItem(4));
		assertNull(read.getItem(0));

		Inventory small = Bukkit.createInventory(null, 9, "Small");
		small.setItem(8, blade);
		setting.setValue(small);
		read = setting.getInventoryValue();
		// A new inventory replaces size, title and contents, so the old item in slot 4 is gone.
		assertEquals(Arrays.asList(9, "Small", blade, null), Arrays.asList(read.getSize(), read.getTitle(), read.getItem(8), read.getItem(4)));
	}

	@Test
	void inventoryOfARefusedSizeFallsBackToTheDefault() throws Exception {
		// 10 is not a multiple of 9, which Bukkit.createInventory refuses, so the setting keeps
		// the very default object.
		write("Shop:\n  Size: 10\n");
		Inventory shop = InventoryFactory.createInventory("Shop", 2);
		SettingManager settings = manager();
		settings.addSetting("Shop", shop);
		settings.loadDefaults();

		assertSame(shop, settings.getInventory("Shop").getInventoryValue());
	}

	@Test
	void objectSettingHoldsAnyValuePerLanguage() throws Exception {
		SettingManager settings = manager();
		settings.addSetting("Limit", 5L);
		settings.addSetting("Motto", 2L, true);
		settings.loadDefaults();

		ObjectSetting limit = settings.getObject("Limit");
		// 5L comes back as the Integer 5; assertEquals would fail on a Long, since a Long 5 does
		// not equal an Integer 5.
		assertEquals(5, limit.getValue());
		List<Integer> numbers = new ArrayList<Integer>(Arrays.asList(1, 2));
		limit.setValue(numbers);
		assertEquals(numbers, limit.getValue());

		ObjectSetting motto = settings.getObject("Motto");
		motto.setLocalizedValue(Language.GERMAN, 3);
		assertEquals(2, motto.getValue());
		assertEquals(3, motto.getLocalizedValue(Language.GERMAN));
		// A list value is saved as a YAML list, and the localized Motto keeps 2 and 3 under the
		// English and German sections.
		assertEquals("Limit:\n- 1\n- 2\nEnglish:\n  Motto: 2\nGerman:\n  Motto: 3\n", read());
	}
}
