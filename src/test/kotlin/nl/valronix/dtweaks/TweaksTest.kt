/*
 * Drives the plugin through its server. It reads back the recipes the tweaks register and checks
 * that they vanish on disable. It also fires block, entity, player and smithing events with call,
 * then asserts on block types, item counts, cancel flags and recorded explosions. Most event tests
 * pair a case the tweak must ignore with one it must act on.
 */
package nl.valronix.dtweaks

import nl.valronix.dtweaks.tweaks.craftingtweaks.*
import org.bukkit.*
import org.bukkit.Material.*
import org.bukkit.attribute.*
import org.bukkit.block.*
import org.bukkit.block.data.*
import org.bukkit.entity.*
import org.bukkit.event.block.*
import org.bukkit.event.entity.*
import org.bukkit.event.inventory.*
import org.bukkit.event.player.*
import org.bukkit.inventory.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class TweaksTest : ServerTest() {
    /** A shaped recipe as "amount result shape [ingredient=choices]", or null when the key is absent. */
    private fun recipe(key: String): String? {
        val recipe = plugin.server.getRecipe(NamespacedKey(plugin, key)) as? ShapedRecipe ?: return null
        // Entries are sorted by shape character and each choice list is joined with |, as in
        // [D=DROPPER, S=STRING, T=STICK]; a choice that is not a material choice throws and fails
        // the test.
        val ingredients = recipe.choiceMap.toSortedMap().map { (c, choice) -> "$c=" + (choice as RecipeChoice.MaterialChoice).choices.joinToString("|") }
        // Rows are joined with / and their spaces are kept, so the helmet rows CCC and C C read
        // CCC/C C.
        return "${recipe.result.amount} ${recipe.result.type} ${recipe.shape.joinToString("/")} $ingredients"
    }

    @Test
    fun recipeTweaksAddTheirRecipesAndRemoveThemOnDisable() {
        // Every TERRACOTTA material, the plain one included, in enum order; each redye recipe must
        // accept all of them, even its own colour.
        val anyTerracotta = Material.entries.filter { it.name.endsWith("TERRACOTTA") }.joinToString("|")
        val expected = mutableMapOf(
            "chainmail_helmet" to "1 CHAINMAIL_HELMET CCC/C C [C=CHAIN]",
            "chainmail_chestplate" to "1 CHAINMAIL_CHESTPLATE C C/CCC/CCC [C=CHAIN]",
            "chainmail_leggings" to "1 CHAINMAIL_LEGGINGS CCC/C C/C C [C=CHAIN]",
            "chainmail_boots" to "1 CHAINMAIL_BOOTS C C/C C [C=CHAIN]",
            "chest" to "4 CHEST WWW/W W/WWW [W=${Tag.LOGS.values.joinToString("|")}]",
            "sandstone" to "4 SANDSTONE ss/ss [s=SAND]",
            "red_sandstone" to "4 RED_SANDSTONE ss/ss [s=RED_SAND]",
            "dispenser" to "1 DISPENSER  TS/TDS/ TS [D=DROPPER, S=STRING, T=STICK]",
            "dragon_breath" to "1 DRAGON_BREATH P/B [B=GLASS_BOTTLE, P=POPPED_CHORUS_FRUIT]",
            "name_tag" to "1 NAME_TAG   S/ P /P   [P=PAPER, S=STRING]",
            "saddle" to "1 SADDLE LLL/S S/I I [I=IRON_INGOT, L=LEATHER, S=STRING]",
            "shulker_shell" to "1 SHULKER_SHELL PPP/P P [P=PURPUR_SLAB]",
            "sponge" to "1 SPONGE KYK/YKY/KYK [K=DRIED_KELP, Y=YELLOW_DYE]",
            "ice" to "9 ICE I [I=PACKED_ICE]",
            "packed_ice" to "9 PACKED_ICE I [I=BLUE_ICE]",
            "string" to "4 STRING W [W=${Tag.WOOL.values.joinToString("|")}]",
        )
        for (dye in Material.entries.filter { it.name.endsWith("_DYE") }) {
            val colour = dye.name.removeSuffix("_DYE")
            // For example, LIGHT_BLUE_DYE gives the key light_blue_terracotta and 8
            // LIGHT_BLUE_TERRACOTTA, with the dye in the centre and eight terracotta around it.
            expected["${colour.lowercase()}_terracotta"] = "8 ${colour}_TERRACOTTA TTT/TDT/TTT [D=$dye, T=$anyTerracotta]"
        }
        expected.forEach { (key, recipe) -> assertEquals(recipe, recipe(key), key) }

        // Fresh tweak instances are built and only their onDisable runs, yet every key must be
        // gone afterwards.
        listOf(
            CraftableChainmail(plugin), LogsToChests(plugin), MoreSandstone(plugin), RedyeTerracotta(plugin),
            AlternativeDispenserRecipe(plugin), CraftableDragonsBreath(plugin), CraftableNametag(plugin), CraftableSaddle(plugin),
            CraftableShulkerShell(plugin), CraftableSponge(plugin), IceDecompression(plugin), WoolToString(plugin),
        ).forEach { it.onDisable() }
        expected.keys.forEach { assertNull(recipe(it), it) }
    }

    @Test
    fun sugarcaneBonemealingGrowsTheCaneOnlyWithAirInReach() {
        // Two-high cane at y 64 and 65; clicking the base should add cane at 66 and use one bone
        // meal.
        block(0, 64, 0, SUGAR_CANE)
        block(0, 65, 0, SUGAR_CANE)
        alice.inventory.setItemInMainHand(ItemStack(BONE_MEAL, 2))
        val click = PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 64, 0), EquipmentSlot.HAND)
        call(click)
        assertEquals(SUGAR_CANE, type(0, 66, 0))
        assertEquals(1, alice.inventory.itemInMainHand.amount)

        // With cane up to 67, the same click grows nothing at 68, though it is air, and uses no
        // bone meal.
        block(0, 67, 0, SUGAR_CANE)
        call(click)
        assertEquals(AIR, type(0, 68, 0))
        assertEquals(1, alice.inventory.itemInMainHand.amount)
    }

    @Test
    fun dyeableNetheriteAddsArmourStatsToItsOwnSmithingResultsOnly() {
        val recipes = listOf("helmet", "chestplate", "leggings", "boots").map { plugin.server.getRecipe(NamespacedKey(plugin, "dyed_netherite_$it")) as SmithingRecipe }
        assertEquals(listOf(LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS), recipes.map { it.result.type })
        val recipe = recipes[1]
        // Fires a smithing prepare for the given recipe, or the plugin's own, with a clone of its
        // result. It then lists that result's modifiers per Attribute in enum order, with null
        // where there are none.
        val stats = { foreign: SmithingRecipe? ->
            val result = call(PrepareSmithingEvent(SmithingInventory(foreign ?: recipe, recipe.result.clone()))).inventory.result!!
            Attribute.entries.map { attribute -> result.itemMeta.getAttributeModifiers(attribute)?.map { "${it.amount} ${it.slot}" } }
        }
        // Armour 8, toughness 3 and knockback resistance 0.1, each in the CHEST slot.
        assertEquals(listOf(listOf("8.0 CHEST"), listOf("3.0 CHEST"), listOf("0.1 CHEST")), stats(null))
        // Only the namespace other separates this recipe from the plugin's, and the result must
        // then get no modifiers.
        val foreign = SmithingRecipe(NamespacedKey("other", recipe.key.key), recipe.result, recipe.base, recipe.addition)
        assertEquals(listOf(null, null, null), stats(foreign))
    }

    @Test
    fun mobAndMeltingTweaksCancelOnlyWhatTheyCover() {
        val location = Location(world, 0.0, 64.0, 0.0)
        val zombie = Entity(EntityType.ZOMBIE, location)
        assertTrue(call(BlockFadeEvent(block(0, 64, 0, ICE))).isCancelled)
        assertTrue(call(BlockFadeEvent(block(1, 64, 0, SNOW))).isCancelled)
        assertFalse(call(BlockFadeEvent(block(2, 64, 0, FARMLAND))).isCancelled)
        // The creeper's explosion is cancelled, and the world records one explosion of power 3
        // rather than the event's 1/3 yield.
        assertTrue(call(EntityExplodeEvent(Creeper(location), 1 / 3f)).isCancelled)
        assertEquals(listOf(3f), world.explosionPowers)
        assertFalse(call(EntityExplodeEvent(Entity(EntityType.PRIMED_TNT, location), 4f)).isCancelled)
        assertTrue(call(EntityBreakDoorEvent(zombie, block(3, 64, 0, AIR))).isCancelled)
        // Block changes are cancelled for an enderman but not for a zombie on the same block.
        assertTrue(call(EntityChangeBlockEvent(Entity(EntityType.ENDERMAN, location), block(4, 64, 0, STONE))).isCancelled)
        assertFalse(call(EntityChangeBlockEvent(zombie, block(4, 64, 0, STONE))).isCancelled)
        assertTrue(call(EntityInteractEvent(zombie, block(0, 63, 0, FARMLAND))).isCancelled)
        assertFalse(call(EntityInteractEvent(zombie, block(1, 63, 0, STONE))).isCancelled)
    }

    @Test
    fun hoeHarvestAreaBreaksRipeNeighboursOfTheSameCrop() {
        // Ripe wheat (age 7 of 7) fills a 3x3 field at y 64; then (1,1) is made unripe and (-1,-1)
        // becomes ripe carrots.
        for (x in -1..1) for (z in -1..1) block(x, 64, z, WHEAT).blockData = Ageable(7, 7)
        world.getBlockAt(1, 64, 1).blockData = Ageable(3, 7)
        block(-1, 64, -1, CARROTS).blockData = Ageable(3, 3)
        val centre = world.getBlockAt(0, 64, 0)
        // Listed x first, so the index is (x+1)*3+(z+1): 0 is (-1,-1), 4 is the centre and 8 is
        // (1,1).
        val grid = { (-1..1).flatMap { x -> (-1..1).map { z -> world.getBlockAt(x, 64, z).type } } }
        // Neither a break before a hoe is held nor a hoe break of unripe wheat (age 6) touches the
        // neighbours.
        call(BlockBreakEvent(centre, alice))
        alice.inventory.setItemInMainHand(ItemStack(IRON_HOE))
        centre.blockData = Ageable(6, 7)
        call(BlockBreakEvent(centre, alice))
        assertEquals(listOf(CARROTS) + List(8) { WHEAT }, grid())

        centre.blockData = Ageable(7, 7)
        call(BlockBreakEvent(centre, alice))
        // Only the six ripe wheat neighbours turn to air. The carrots, the unripe wheat at (1,1)
        // and the centre, which the event itself does not remove, all stay.
        assertEquals(listOf(CARROTS, AIR, AIR, AIR, WHEAT, AIR, AIR, AIR, WHEAT), grid())
    }

    @Test
    fun lilypadBonemealingPlacesAPadOnlyOnOpenWater() {
        val pad = block(0, 64, 0, LILY_PAD)
        block(1, 63, 0, STONE)
        alice.inventory.setItemInMainHand(ItemStack(BONE_MEAL, 2))
        val click = PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, pad, EquipmentSlot.HAND)
        // No water anywhere yet, so the bone meal count stays at 2.
        call(click)
        assertEquals(2, alice.inventory.itemInMainHand.amount)

        block(2, 63, -2, WATER)
        // Water at (2,63,-2) gets a pad above it and uses one bone meal.
        call(click)
        assertEquals(LILY_PAD, type(2, 64, -2))
        assertEquals(1, alice.inventory.itemInMainHand.amount)
    }

    @Test
    fun seedDropPlantingPlantsDespawningSeedsOnFarmland() {
        block(0, 63, 0, FARMLAND)
        block(1, 63, 0, STONE)
        // x 0.5 puts the item over the farmland at block x 0, and x 1.5 puts it over the stone at
        // x 1.
        val despawn = { type: Material, x: Double -> call(ItemDespawnEvent(Item(ItemStack(type), Location(world, x, 64.0, 0.5)))) }
        despawn(STICK, 0.5)
        despawn(WHEAT_SEEDS, 1.5)
        assertEquals(listOf(AIR, AIR), listOf(type(0, 64, 0), type(1, 64, 0)))
        despawn(CARROT, 0.5)
        assertEquals(CARROTS, type(0, 64, 0))
    }

    @Test
    fun dispensersPlantSaplingsOnlyOnDirt() {
        // Facing east, the dispenser targets (1,64,0), so the ground checked is (1,63,0).
        val dispenser = block(0, 64, 0, DISPENSER).also { it.blockData = Directional(BlockFace.EAST) }
        val inventory = (dispenser.state as Dispenser).inventory
        inventory.addItem(ItemStack(OAK_SAPLING, 2))
        block(1, 63, 0, STONE)
        assertFalse(call(BlockDispenseEvent(dispenser, ItemStack(OAK_SAPLING))).isCancelled)

        block(1, 63, 0, GRASS_BLOCK)
        // On grass the dispense is cancelled, the sapling is placed, and one of the two saplings
        // is taken from the dispenser.
        assertTrue(call(BlockDispenseEvent(dispenser, ItemStack(OAK_SAPLING))).isCancelled)
        assertEquals(OAK_SAPLING, type(1, 64, 0))
        assertEquals(1, inventory.contents.single().amount)
    }

    @Test
    fun armorStandArmorSwappingSwapsOnlyForASneakingPlayer() {
        val stand = ArmorStand(Location(world, 1.0, 64.0, 0.0))
        // Armour arrays run boots, leggings, chestplate, helmet, so Alice wears only a helmet and
        // the stand only boots.
        alice.inventory.armorContents = arrayOf(null, null, null, ItemStack(NETHERITE_HELMET))
        stand.equipment.armorContents = arrayOf(ItemStack(LEATHER_BOOTS), null, null, null)
        assertFalse(call(PlayerInteractAtEntityEvent(alice, stand, EquipmentSlot.HAND)).isCancelled)
        alice.isSneaking = true
        // Only when Alice is sneaking is the interaction cancelled and the sets swapped, with the
        // boots going to Alice and the helmet to the stand.
        assertTrue(call(PlayerInteractAtEntityEvent(alice, stand, EquipmentSlot.HAND)).isCancelled)
        assertEquals(LEATHER_BOOTS, alice.inventory.armorContents[0]?.type)
        assertEquals(NETHERITE_HELMET, stand.equipment.armorContents[3]?.type)
    }
}
