// Stand-in for the Paper server's org.bukkit package: the server, worlds, locations, keys, tags and
// materials, with only the members the plugin and its tests call. No game rules run here.
package org.bukkit

import kotlin.math.floor

import org.bukkit.block.Block
import org.bukkit.command.CommandSender
import org.bukkit.command.ConsoleCommandSender
import org.bukkit.entity.Entity
import org.bukkit.inventory.Recipe
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin

class Server {
    private val recipes = LinkedHashMap<NamespacedKey, Recipe>()
    val pluginManager = PluginManager()
    val consoleSender = ConsoleCommandSender()

    /** Command name to its handler, which gets the sender and the words after the name. */
    val commandMap = HashMap<String, (CommandSender, List<String>) -> Unit>()

    fun addRecipe(recipe: Recipe): Boolean {
        val key = (recipe as Keyed).key
        check(key !in recipes) { "Duplicate recipe ignored with ID $key" }
        recipes[key] = recipe
        return true
    }

    fun removeRecipe(key: NamespacedKey) = recipes.remove(key) != null

    fun getRecipe(key: NamespacedKey) = recipes[key]

    fun dispatchCommand(sender: CommandSender, commandLine: String): Boolean {
        val words = commandLine.trim().removePrefix("/").split(Regex("\\s+"))
        // Only the exact lowercased name is looked up; Bukkit's command map also accepts aliases
        // and the plugin:name form.
        val command = commandMap[words[0].lowercase()]
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.")
            return false
        }
        command(sender, words.drop(1))
        return true
    }
}

/**
 * Neither constructor checks the characters of namespace or key, while Bukkit's throws
 * IllegalArgumentException on characters it does not allow.
 */
data class NamespacedKey(val namespace: String, val key: String) {
    constructor(plugin: JavaPlugin, key: String) : this(plugin.name.lowercase(), key)

    override fun toString() = "$namespace:$key"
}

interface Keyed {
    val key: NamespacedKey
}

/** Blocks are kept by position and made as air when first asked for. */
class World(val name: String) {
    val key = NamespacedKey("minecraft", name)
    val entities = mutableListOf<Entity>()
    private val blocks = HashMap<List<Int>, Block>()

    fun getBlockAt(x: Int, y: Int, z: Int) = blocks.getOrPut(listOf(x, y, z)) { Block(this, x, y, z) }
    fun getBlockAt(location: Location) = getBlockAt(location.blockX, location.blockY, location.blockZ)
    fun addEntity(entity: Entity) = entities.add(entity)
    /**
     * Empty here, so no particles are shown, unlike Bukkit.
     */
    fun spawnParticle(particle: Particle, location: Location, count: Int, offsetX: Double, offsetY: Double, offsetZ: Double) {}
    val explosionPowers = mutableListOf<Float>()
    /**
     * Only records the power for tests to read, whereas Bukkit makes a real explosion that hurts
     * entities and, with breakBlocks, destroys blocks.
     */
    fun createExplosion(location: Location, power: Float, setFire: Boolean, breakBlocks: Boolean) = explosionPowers.add(power)
}

class Location(val world: World, var x: Double, var y: Double, var z: Double) {
    val blockX get() = floor(x).toInt()
    val blockY get() = floor(y).toInt()
    val blockZ get() = floor(z).toInt()
    val block get() = world.getBlockAt(this)
    val chunk get() = Chunk(blockX shr 4, blockZ shr 4)

    fun add(x: Double, y: Double, z: Double): Location {
        this.x += x
        this.y += y
        this.z += z
        return this
    }

    fun clone() = Location(world, x, y, z)
}

class Chunk(val x: Int, val z: Int)

/** Each tag holds some of the game's members of it: those that Material holds. */
class Tag(vararg val values: Material) {
    fun isTagged(item: Material) = item in values

    companion object {
        val LOGS = Tag(*Material.entries.filter { it.name.endsWith("_LOG") }.toTypedArray())
        val WOOL = Tag(*Material.entries.filter { it.name.endsWith("_WOOL") }.toTypedArray())
        val SAPLINGS = Tag(*Material.entries.filter { it.name.endsWith("_SAPLING") }.toTypedArray())
        val DIRT = Tag(Material.DIRT, Material.GRASS_BLOCK, Material.PODZOL, Material.COARSE_DIRT)
        val ITEMS_HOES = Tag(*Material.entries.filter { it.name.endsWith("_HOE") }.toTypedArray())
    }
}

enum class Particle { VILLAGER_HAPPY }

enum class Material {
    AIR, STONE, WATER, SAND, RED_SAND, SANDSTONE, RED_SANDSTONE, SNOW, ICE, PACKED_ICE, BLUE_ICE, SPONGE, CHEST, DISPENSER, DROPPER, CHAIN, SUGAR_CANE, LILY_PAD, FARMLAND,
    DIRT, GRASS_BLOCK, PODZOL, COARSE_DIRT, OAK_LOG, SPRUCE_LOG, BIRCH_LOG, DARK_OAK_LOG, OAK_SAPLING, SPRUCE_SAPLING, BIRCH_SAPLING, DARK_OAK_SAPLING,
    WHEAT, CARROTS, POTATOES, BEETROOTS, WHEAT_SEEDS, CARROT, POTATO, BEETROOT_SEEDS, BONE_MEAL,
    WOODEN_HOE, STONE_HOE, IRON_HOE, GOLDEN_HOE, DIAMOND_HOE, NETHERITE_HOE,
    STICK, STRING, PAPER, LEATHER, IRON_INGOT, DRIED_KELP, PURPUR_SLAB, POPPED_CHORUS_FRUIT, GLASS_BOTTLE, DRAGON_BREATH, NAME_TAG, SADDLE, SHULKER_SHELL,
    CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS, LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    NETHERITE_HELMET, NETHERITE_CHESTPLATE, NETHERITE_LEGGINGS, NETHERITE_BOOTS,
    TERRACOTTA, BLACK_TERRACOTTA, BLUE_TERRACOTTA, BROWN_TERRACOTTA, CYAN_TERRACOTTA, GRAY_TERRACOTTA, GREEN_TERRACOTTA, LIGHT_BLUE_TERRACOTTA, LIGHT_GRAY_TERRACOTTA,
    LIME_TERRACOTTA, MAGENTA_TERRACOTTA, ORANGE_TERRACOTTA, PINK_TERRACOTTA, PURPLE_TERRACOTTA, RED_TERRACOTTA, WHITE_TERRACOTTA, YELLOW_TERRACOTTA,
    BLACK_DYE, BLUE_DYE, BROWN_DYE, CYAN_DYE, GRAY_DYE, GREEN_DYE, LIGHT_BLUE_DYE, LIGHT_GRAY_DYE, LIME_DYE, MAGENTA_DYE, ORANGE_DYE, PINK_DYE, PURPLE_DYE, RED_DYE, WHITE_DYE, YELLOW_DYE,
    BLACK_WOOL, BLUE_WOOL, BROWN_WOOL, CYAN_WOOL, GRAY_WOOL, GREEN_WOOL, LIGHT_BLUE_WOOL, LIGHT_GRAY_WOOL, LIME_WOOL, MAGENTA_WOOL, ORANGE_WOOL, PINK_WOOL, PURPLE_WOOL, RED_WOOL, WHITE_WOOL, YELLOW_WOOL,
}
