/*
 * Adds the name tag recipe to the server when the tweak is enabled and removes it by its key when
 * disabled.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

/**
 * Adds a name tag recipe from string and two paper laid diagonally.
 */
class CraftableNametag(private val plugin: JavaPlugin) : ITweak {
    override val identifier: String
        get() = "CraftableNametag"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    /**
     * Shared by onEnable and onDisable, which add and remove the recipe under this one key.
     */
    private val recipeKey = NamespacedKey(plugin, "name_tag")

    override fun onEnable() {
        val recipe = ShapedRecipe(recipeKey, ItemStack(Material.NAME_TAG))
        // Rows read top to bottom: string in the top-right corner, then paper in the centre and
        // the bottom-left corner.
        recipe.shape("  S", " P ", "P  ")
        recipe.setIngredient('S', Material.STRING)
        recipe.setIngredient('P', Material.PAPER)
        plugin.server.addRecipe(recipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(recipeKey)
    }
}
