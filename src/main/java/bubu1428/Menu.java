/*
 * Builds one shared 27-slot kit selector of coloured wool items and equips a player when they
 * click a kit in it. The constructor fills the slots and registers the click listener, show opens
 * the inventory for a player, and onInventoryClick recognises the selector by its title. On a
 * click it cancels the move, picks the kit by a substring of the item's display name, wipes the
 * player's armor and inventory, adds that kit's items and closes the view.
 */
package bubu1428;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Wool;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

public class Menu implements Listener {

	SettingsManager settings = SettingsManager.getInstance();

	/**
	 * Static, so every Menu instance and every viewer share one inventory; each new Menu replaces
	 * it.
	 */
	private static Inventory inv;

	/**
	 * Template items placed in the slots; clicks are matched by display name, not by these
	 * references.
	 */
	private ItemStack basic;
	private ItemStack tank;
	private ItemStack archer;
	private ItemStack locked;

	@SuppressWarnings("deprecation")
	public Menu(Plugin p) {

		// No holder and 27 slots, three rows of nine. The title is what onInventoryClick compares
		// to recognise clicks in this menu.
		inv = Bukkit.getServer().createInventory(null, 27, "========Kit Selector=========");

		this.basic = createItem(DyeColor.GREEN,ChatColor.GREEN + "Basic" );
		this.tank = createItem(DyeColor.YELLOW,ChatColor.YELLOW + "Tank");
		this.archer = createItem(DyeColor.RED,ChatColor.RED + "Archer");
		this.locked = createItem(DyeColor.BLACK,ChatColor.RED + "En cours de cr\u00e9ation");

		// The three kits sit in the middle row at slots 11, 13 and 15, and every other slot holds
		// the locked item. Its name contains none of Basic, Tank or Archer, so clicking it is
		// cancelled and does nothing else.
		inv.setItem(0, locked);
		inv.setItem(1, locked);
		inv.setItem(2, locked);
		inv.setItem(3, locked);
		inv.setItem(4, locked);
		inv.setItem(5, locked);
		inv.setItem(6, locked);
		inv.setItem(7, locked);
		inv.setItem(8, locked);
		inv.setItem(9, locked);
		inv.setItem(10, locked);
		inv.setItem(11, basic);
		inv.setItem(12, locked);
		inv.setItem(13, tank);
		inv.setItem(14, locked);
		inv.setItem(15, archer);
		inv.setItem(16, locked);
		inv.setItem(17, locked);
		inv.setItem(18, locked);
		inv.setItem(19, locked);
		inv.setItem(20, locked);
		inv.setItem(21, locked);
		inv.setItem(22, locked);
		inv.setItem(23, locked);
		inv.setItem(24, locked);
		inv.setItem(25, locked);
		inv.setItem(26, locked);

		// Each constructed Menu registers a listener of its own.
		Bukkit.getServer().getPluginManager().registerEvents(this, p);

	}
	/**
	 * Returns one wool block of the given dye colour with the given display name and a single lore
	 * line.
	 */
	private ItemStack createItem(DyeColor dc, String name)
	{
		ItemStack item = new Wool(dc).toItemStack(1);

		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);

		itemMeta.setLore(Arrays.asList(new String[] {
				"Clique pour prendre ce kit"
		}));

		item.setItemMeta(itemMeta);

		return item;
	}


	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {

		Player p = (Player) e.getWhoClicked();
		PlayerInventory pi = p.getInventory();

		// Compared by title, ignoring case, so any inventory with this title is treated as the
		// menu. e.getInventory() is the top inventory of the open view, so clicks in the player's
		// own slots while the menu is open also pass.
		if (!e.getInventory().getName().equalsIgnoreCase(inv.getName())) {
			return;
		}
		// Clicks on empty slots or items without meta return here before the cancel, so they are
		// left as they are.
		if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null){
			return;
		}
		// Cancelling keeps the clicked item from being taken out of the shared menu.
		e.setCancelled(true);

		// contains is used because the display name starts with a colour code, e.g. the Basic
		// item's name is ChatColor.GREEN followed by Basic. The three names differ, so at most one
		// kit branch runs per click.
		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Basic")) {
			e.setCancelled(true);
			p.playSound(p.getLocation(), Sound.CHEST_CLOSE, 50, 1);
			pi.clear();
			// Worn armor is cleared together with the inventory so the new kit replaces all
			// earlier gear; kit armor is then added with addItem as normal items, not worn.
			p.getInventory().setArmorContents(null);
			ItemStack sword = new ItemStack(Material.IRON_SWORD, 1);
			ItemMeta swordmeta = sword.getItemMeta();
			sword.setItemMeta(swordmeta);
			pi.addItem(new ItemStack[] { sword });
			ItemStack plastron = new ItemStack(Material.IRON_CHESTPLATE, 1);
			pi.addItem(new ItemStack[] { plastron });
			ItemStack casque = new ItemStack(Material.IRON_HELMET, 1);
			pi.addItem(new ItemStack[] { casque });
			ItemStack boots = new ItemStack(Material.IRON_BOOTS, 1);
			pi.addItem(new ItemStack[] { boots });
			ItemStack leggins = new ItemStack(Material.IRON_LEGGINGS, 1);
			pi.addItem(new ItemStack[] { leggins });
			pi.addItem(new ItemStack[] { new ItemStack(Material.COOKED_BEEF, 10) });
			// Level II instant healing; Basic gets seven single potions, Archer six and Tank five.
			Potion potion = new Potion(PotionType.INSTANT_HEAL, 2);
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			e.getWhoClicked().closeInventory();
		}

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Archer")) {
			e.setCancelled(true);
			p.playSound(p.getLocation(), Sound.CHEST_CLOSE, 50, 1);
			p.getInventory().setArmorContents(null);
			pi.clear();
			ItemStack sword = new ItemStack(Material.STONE_SWORD, 1);
			ItemMeta swordmeta = sword.getItemMeta();
			sword.setItemMeta(swordmeta);
			pi.addItem(new ItemStack[] { sword });
			ItemStack plastron = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
			pi.addItem(new ItemStack[] { plastron });
			ItemStack arc = new ItemStack(Material.BOW, 1);
			// Infinity lets the one arrow added below be shot without being used up.
			arc.addEnchantment(Enchantment.ARROW_INFINITE, 1);
			pi.addItem(new ItemStack[] { arc });
			ItemStack fleches = new ItemStack(Material.ARROW, 1);
			pi.addItem(new ItemStack[] { fleches });
			ItemStack casque = new ItemStack(Material.LEATHER_HELMET, 1);
			pi.addItem(new ItemStack[] { casque });
			ItemStack boots = new ItemStack(Material.LEATHER_BOOTS, 1);
			pi.addItem(new ItemStack[] { boots });
			ItemStack leggins = new ItemStack(Material.LEATHER_LEGGINGS, 1);
			pi.addItem(new ItemStack[] { leggins });
			pi.addItem(new ItemStack[] { new ItemStack(Material.COOKED_BEEF, 10) });
			Potion potion = new Potion(PotionType.INSTANT_HEAL, 2);
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			e.getWhoClicked().closeInventory();
		}

		if (e.getCurrentItem().getItemMeta().getDisplayName().contains("Tank")) {
			// Endless level II slowness for the Tank kit; it stays until /pvpleave or /pvpkit
			// strips all effects.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,
					Integer.MAX_VALUE, 1));
			p.getInventory().setArmorContents(null);
			pi.clear();
			p.playSound(p.getLocation(), Sound.CHEST_CLOSE, 50, 1);
			ItemStack sword = new ItemStack(Material.IRON_SWORD, 1);
			ItemMeta swordmeta = sword.getItemMeta();
			sword.setItemMeta(swordmeta);
			pi.addItem(new ItemStack[] { sword });
			ItemStack casque = new ItemStack(Material.DIAMOND_HELMET, 1);
			pi.addItem(new ItemStack[] { casque });
			ItemStack plastron = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
			pi.addItem(new ItemStack[] { plastron });
			ItemStack leggins = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
			pi.addItem(new ItemStack[] { leggins });
			ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS, 1);
			pi.addItem(new ItemStack[] { boots });
			pi.addItem(new ItemStack[] { new ItemStack(Material.COOKED_BEEF, 10) });
			Potion potion = new Potion(PotionType.INSTANT_HEAL, 2);
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			pi.addItem(new ItemStack[] { potion.toItemStack(1) });
			e.setCancelled(true);
			e.getWhoClicked().closeInventory();
		}



	}


	/**
	 * Opens the shared inventory, so several players can view it at once; their clicks are
	 * cancelled, so its contents stay unchanged.
	 */
	public void show(Player p) {


		p.openInventory(inv);
	}

}
