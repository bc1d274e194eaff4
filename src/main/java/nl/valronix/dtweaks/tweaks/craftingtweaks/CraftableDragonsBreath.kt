/*
 * Adds a two-slot shaped recipe when the tweak is enabled and takes it off the server by its key
 * when disabled.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

/**
 * Adds a recipe turning popped chorus fruit over a glass bottle into dragon's breath.
 */
class CraftableDragonsBreath(private val plugin: JavaPlugin) : ITweak {
    override val identifier: String
        get() = "CraftableDragonsBreath"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    /**
     * onDisable removes by this key, so it must match the key the recipe was added with.
     */
    private val recipeKey = NamespacedKey(plugin, "dragon_breath")

    override fun onEnable() {
        val recipe = ShapedRecipe(recipeKey, ItemStack(Material.DRAGON_BREATH))
        // A one-column shape: the fruit must sit directly above the bottle, in any column of the
        // grid.
        recipe.shape("P", "B")
        recipe.setIngredient('P', Material.POPPED_CHORUS_FRUIT)
        recipe.setIngredient('B', Material.GLASS_BOTTLE)
        plugin.server.addRecipe(recipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(recipeKey)
    }
}
