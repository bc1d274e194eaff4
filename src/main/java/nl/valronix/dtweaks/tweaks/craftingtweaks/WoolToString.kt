/*
 * Adds a one-slot recipe that accepts wool when the tweak is enabled and removes it by its key
 * when disabled.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.Tag
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.RecipeChoice
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

/**
 * Turns one wool block of any colour back into the four string it is crafted from.
 */
class WoolToString(private val plugin: JavaPlugin) : ITweak {
    override val identifier: String
        get() = "WoolToString"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    /**
     * The key named "string" in this plugin's namespace, which onDisable removes the recipe by.
     */
    private val recipeKey = NamespacedKey(plugin, "string")

    override fun onEnable() {
        val recipe = ShapedRecipe(recipeKey, ItemStack(Material.STRING, 4))
        recipe.shape("W")
        // A MaterialChoice built from the tag accepts every material in the tag, so one recipe and
        // one key serve them all.
        recipe.setIngredient('W', RecipeChoice.MaterialChoice(Tag.WOOL))
        plugin.server.addRecipe(recipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(recipeKey)
    }
}
