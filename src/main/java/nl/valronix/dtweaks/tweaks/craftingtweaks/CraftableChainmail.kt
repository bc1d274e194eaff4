/*
 * Adds four shaped crafting recipes that turn chain items into chainmail armour pieces. onEnable
 * builds the recipes and adds them to the server, and onDisable removes them by the same keys. The
 * key fields are the state the two hooks share. onRegister and onUnRegister only call the
 * interface's empty defaults.
 */
package nl.valronix.dtweaks.tweaks.craftingtweaks

import nl.valronix.dtweaks.tweaks.ITweak
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.ShapedRecipe
import org.bukkit.plugin.java.JavaPlugin

class CraftableChainmail(private val plugin: JavaPlugin) : ITweak {
    /**
     * Each key is namespaced to the plugin and kept for the object's lifetime, so onDisable
     * removes exactly the recipes that onEnable added.
     */
    private var helmetRecipeKey = NamespacedKey(plugin, "chainmail_helmet")
    private var chestplateRecipeKey = NamespacedKey(plugin, "chainmail_chestplate")
    private var leggingsRecipeKey = NamespacedKey(plugin, "chainmail_leggings")
    private var bootsRecipeKey = NamespacedKey(plugin, "chainmail_boots")
    
    override val identifier: String
        get() = "CraftableChainmail"

    override val categories: List<String>
        get() = listOf("crafting", "survival")

    override fun onEnable() {
        val helmetRecipe = ShapedRecipe(helmetRecipeKey, ItemStack(Material.CHAINMAIL_HELMET))
        // A two-row shape fits in any two rows of the crafting grid, and spaces are empty slots,
        // so the helmet takes 5 chains, the chestplate 8, the leggings 7 and the boots 4.
        helmetRecipe.shape("CCC", "C C")
        helmetRecipe.setIngredient('C', Material.CHAIN)
        val chestplateRecipe = ShapedRecipe(chestplateRecipeKey, ItemStack(Material.CHAINMAIL_CHESTPLATE))
        chestplateRecipe.shape("C C", "CCC", "CCC")
        chestplateRecipe.setIngredient('C', Material.CHAIN)
        val leggingsRecipe = ShapedRecipe(leggingsRecipeKey, ItemStack(Material.CHAINMAIL_LEGGINGS))
        leggingsRecipe.shape("CCC", "C C", "C C")
        leggingsRecipe.setIngredient('C', Material.CHAIN)
        val bootsRecipe = ShapedRecipe(bootsRecipeKey, ItemStack(Material.CHAINMAIL_BOOTS))
        bootsRecipe.shape("C C", "C C")
        bootsRecipe.setIngredient('C', Material.CHAIN)

        plugin.server.addRecipe(helmetRecipe)
        plugin.server.addRecipe(chestplateRecipe)
        plugin.server.addRecipe(leggingsRecipe)
        plugin.server.addRecipe(bootsRecipe)
    }

    override fun onDisable() {
        plugin.server.removeRecipe(helmetRecipeKey)
        plugin.server.removeRecipe(chestplateRecipeKey)
        plugin.server.removeRecipe(leggingsRecipeKey)
        plugin.server.removeRecipe(bootsRecipeKey)
    }

    override fun onRegister() {
        super.onRegister()
    }

    override fun onUnRegister() {
        super.onUnRegister()
    }
}
