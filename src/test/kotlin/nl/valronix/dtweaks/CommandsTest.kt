/*
 * End-to-end tests that drive the plugin through commands and fired events, and check that the
 * saved state survives a restart. Each test compares command() replies with exact message strings
 * and reads isCancelled from the events passed to call().
 */
package nl.valronix.dtweaks

import java.io.File

import nl.valronix.dtweaks.managers.*
import nl.valronix.dtweaks.tweaks.miscellaneoustweaks.*
import org.bukkit.*
import org.bukkit.block.*
import org.bukkit.entity.*
import org.bukkit.event.block.*
import org.bukkit.event.entity.*
import org.bukkit.event.entity.CreatureSpawnEvent.*
import org.bukkit.event.player.*
import org.bukkit.inventory.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.yaml.snakeyaml.*

class CommandsTest : ServerTest() {
    @Test
    fun tweakStateFileKeepsATweakOffAndListsEveryTweak() {
        // The file is read after disable(), and the assertion expects 27 entries set to true.
        disable()
        val states = File(pluginsFolder, "DTweaks/tweak_states.yml")
        val written = { Yaml().load<Map<String, Boolean>>(states.readText()) }
        assertEquals(27, written().values.count { it })
        // Turns off three tweaks before the next enable; tweaks the file leaves out count as on.
        states.writeText("CraftableSaddle: false\nNoMelting: false\nNoSpawnZones: false\n")
        enable()
        assertNull(plugin.server.getRecipe(NamespacedKey(plugin, "saddle")))
        assertFalse(call(BlockFadeEvent(block(0, 64, 0, Material.ICE))).isCancelled)
        // The tweakEnabled condition on the command answers with this message instead of running
        // claim.
        assertEquals("The tweak NoSpawnZones is not enabled!", command("spawnzones claim"))
        restart()
        // After saving again, the three stay false and all 27 entries are still listed.
        assertEquals(listOf("CraftableSaddle", "NoMelting", "NoSpawnZones"), written().filterValues { !it }.keys.sorted())
        assertEquals(27, written().size)
    }

    @Test
    fun spawnzonesClaimStopsNaturalSpawnsInThatChunkOnly() {
        val spawnCancelled = { x: Double, world: World, reason: SpawnReason ->
            call(CreatureSpawnEvent(Entity(EntityType.ZOMBIE, Location(world, x, 64.0, 0.0)), reason)).isCancelled
        }
        assertEquals("Mobs no longer spawn naturally in this chunk.", command("spawnzones claim"))
        assertEquals("This chunk is already a no-spawn zone!", command("spawnzones claim"))
        restart()
        // Chunks are 16 blocks wide, so x 15 is inside the claimed chunk and x 16 is in the next
        // one; the claim also outlives the restart.
        assertTrue(spawnCancelled(15.0, world, SpawnReason.NATURAL))
        assertFalse(spawnCancelled(16.0, world, SpawnReason.NATURAL))
        // The same x in another world is not claimed, and a SPAWNER reason is not blocked.
        assertFalse(spawnCancelled(1.0, World("world_nether"), SpawnReason.NATURAL))
        assertFalse(spawnCancelled(1.0, world, SpawnReason.SPAWNER))
        assertEquals("Mobs spawn naturally in this chunk again.", command("spawnzones unclaim"))
        assertFalse(spawnCancelled(1.0, world, SpawnReason.NATURAL))
        assertEquals("This chunk is not a no-spawn zone!", command("spawnzones unclaim"))
    }

    @Test
    fun toggletrampleLetsOnlyThatPlayerTrampleCrops() {
        val farmland = block(0, 63, 0, Material.FARMLAND)
        val trampleCancelled = { player: Player, block: Block -> call(PlayerInteractEvent(player, Action.PHYSICAL, block, null)).isCancelled }
        // Trampling is cancelled on farmland by default, but the same PHYSICAL action on stone is
        // not.
        assertTrue(trampleCancelled(alice, farmland))
        assertFalse(trampleCancelled(alice, block(1, 63, 0, Material.STONE)))
        assertEquals("You can now trample crops.", command("toggletrample"))
        restart()
        // The opt-in outlives the restart and applies only to alice, whom command() sends as; Bob
        // is still blocked.
        assertFalse(trampleCancelled(alice, farmland))
        assertTrue(trampleCancelled(player("Bob"), farmland))
        assertEquals("You can no longer trample crops.", command("toggletrample"))
        assertTrue(trampleCancelled(alice, farmland))
    }

    @Test
    fun fakePlayersSpawnSwapItemsAndAreKilled() {
        // The console is not a Player, so the spawn subcommand does not run for it and no entity
        // appears.
        plugin.server.dispatchCommand(plugin.server.consoleSender, "player spawn Bob")
        assertTrue(world.entities.isEmpty())
        assertEquals("Spawned fake player Bob.", command("player spawn Bob"))
        assertEquals("A fake player named Bob already exists!", command("player spawn Bob"))
        val bob = world.entities.single() as Player
        val carol = player("Carol")
        alice.inventory.setItemInMainHand(ItemStack(Material.STICK))
        bob.inventory.setItemInMainHand(ItemStack(Material.PAPER))
        // Only the click on the fake player bob swaps main-hand items; the real player carol keeps
        // an empty hand.
        call(PlayerInteractEntityEvent(alice, bob, EquipmentSlot.HAND))
        call(PlayerInteractEntityEvent(alice, carol, EquipmentSlot.HAND))
        val mainHands = listOf(alice, bob, carol).map { it.inventory.itemInMainHand.type }
        assertEquals(listOf(Material.PAPER, Material.STICK, Material.AIR), mainHands)

        assertEquals("Killed fake player Bob.", command("player kill Bob"))
        assertTrue(world.entities.isEmpty())
        command("player spawn Dan")
        command("player spawn Eve")
        // get(null) reads the static field without an instance, so the new FakePlayers tweak gets
        // the same manager.
        val manager = DTweaks::class.java.getDeclaredField("fakePlayerManager").apply { isAccessible = true }.get(null)
        // Disabling that tweak is expected to remove both Dan and Eve.
        FakePlayers(manager as FakePlayerManager, DTweaks.plugin).onDisable()
        assertTrue(world.entities.isEmpty())
    }
}
