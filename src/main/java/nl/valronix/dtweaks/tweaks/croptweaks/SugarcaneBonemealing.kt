/*
 * Lets a player right-click sugar cane while holding bone meal in the main hand to add one cane
 * block on top, spending one bone meal. onEnable registers the handler and onDisable unregisters
 * it, so growth only happens between the two calls.
 */
package nl.valronix.dtweaks.tweaks.croptweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.plugin.java.JavaPlugin

class SugarcaneBonemealing(private val plugin: JavaPlugin): ITweak, Listener {
    override val identifier: String
        get() = "SugarcaneBonemealing"

    override val categories: List<String>
        get() = listOf("crops", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin);
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this);
    }

    @EventHandler
    fun onRightClickBlock(event: PlayerInteractEvent) {
        val player = event.player;
        // Each hand fires its own interact event, so without this check the off-hand event could
        // grow a second block.
        if (event.hand != EquipmentSlot.HAND) return;
        if (event.action != Action.RIGHT_CLICK_BLOCK) return;
        if (event.clickedBlock == null) return;
        val clickedBlock = event.clickedBlock!!;
        if (clickedBlock.type != Material.SUGAR_CANE) return;
        val itemInHand = player.inventory.itemInMainHand;
        if (itemInHand.type != Material.BONE_MEAL) return;

        // Grow sugarcane part 1: Grab the world and location
        val world = clickedBlock.world;
        val origin = clickedBlock.location;

        // Grow sugarcane part 2: Find the first air block above sugarcane
        for (i in 0..3) {
            // Offsets 0 to 3 are scanned upward and the first air block resting on cane is filled;
            // clicking the base of a two-high stalk fills offset 2.
            val newPos = origin.clone().add(0.0, i.toDouble(), 0.0);
            val newBlock = world.getBlockAt(newPos);
            if (newBlock.type != Material.AIR) continue;
            val belowNewBlock = newBlock.getRelative(0, -1, 0);
            if (belowNewBlock.type != Material.SUGAR_CANE) continue;

            // Grow sugarcane part 3: Grow sugarcane
            newBlock.type = Material.SUGAR_CANE;
            world.spawnParticle(Particle.VILLAGER_HAPPY, newPos, 5, 0.5, 0.5, 0.5);
            // Reducing the held stack spends one bone meal, and break stops after one block.
            itemInHand.amount -= 1;
            break;
        }
    }
}
