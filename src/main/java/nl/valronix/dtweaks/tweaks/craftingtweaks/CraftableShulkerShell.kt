/*
 * Adds the shulker shell recipe when the tweak is enabled and removes it by its key when disabled.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

/**
 * Adds a shulker shell recipe from five purpur slabs in a shell's shape.
 */
class CraftableShulkerShell(private val plugin: JavaPlugin) : ITweak {
    override val identifier: String
        get() = "CraftableShulkerShell"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    /**
     * The single key that onEnable adds the recipe under and onDisable removes it by.
     */
    private val recipeKey = NamespacedKey(plugin, "shulker_shell")

    override fun onEnable() {
        val recipe = ShapedRecipe(recipeKey, ItemStack(Material.SHULKER_SHELL))
        // Only two rows, so the shape fits in the top or bottom two rows of the grid; the blank
        // middle of the second row must stay empty.
        recipe.shape("PPP", "P P")
        recipe.setIngredient('P', Material.PURPUR_SLAB)
        plugin.server.addRecipe(recipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(recipeKey)
    }
}
