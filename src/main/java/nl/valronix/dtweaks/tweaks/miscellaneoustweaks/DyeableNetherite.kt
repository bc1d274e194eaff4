/*
 * Turns each netherite armour piece into the leather piece for the same slot, which can then be
 * dyed, through smithing recipes that take the netherite piece plus leather. onEnable registers
 * the listener and four recipes; onDisable unregisters the listener and removes the recipes by the
 * same keys. When a smithing table prepares its output, onSmith checks that the recipe belongs to
 * this tweak. It then adds the attribute modifiers from the matching ArmorStats, so the leather
 * piece gets those stats instead of plain leather values.
 */
package nl.valronix.dtweaks.tweaks.miscellaneoustweaks

import java.util.UUID

import net.kyori.adventure.text.Component
import net.kyori.adventure.text.format.NamedTextColor
import net.kyori.adventure.text.format.TextDecoration

import nl.valronix.dtweaks.DTweaks
import nl.valronix.dtweaks.tweaks.ITweak

import org.bukkit.Keyed
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.attribute.Attribute
import org.bukkit.attribute.AttributeModifier
import org.bukkit.event.EventHandler
import org.bukkit.event.HandlerList
import org.bukkit.event.Listener
import org.bukkit.event.inventory.PrepareSmithingEvent
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.Recipe
import org.bukkit.inventory.RecipeChoice
import org.bukkit.inventory.SmithingRecipe

class DyeableNetherite(private val plugin: DTweaks) : ITweak, Listener {

    /**
     * Each call to addToItem adds three ADD_NUMBER modifiers (armor, toughness, knockback
     * resistance), each with a fresh random UUID and limited to this slot, so the bonuses apply
     * only while the piece is worn there.
     */
    data class ArmorStats(val armor: Double, val toughness: Double, val knockbackResistance: Double, val slot: EquipmentSlot) {
        fun addToItem(item: ItemStack) {
            item.editMeta {
                it.addAttributeModifier(
                    Attribute.GENERIC_ARMOR,
                    AttributeModifier(UUID.randomUUID(), "Armor", armor, AttributeModifier.Operation.ADD_NUMBER, slot)
                )
                it.addAttributeModifier(
                    Attribute.GENERIC_ARMOR_TOUGHNESS,
                    AttributeModifier(
                        UUID.randomUUID(),
                        "Armor Toughness",
                        toughness,
                        AttributeModifier.Operation.ADD_NUMBER,
                        slot
                    )
                )
                it.addAttributeModifier(
                    Attribute.GENERIC_KNOCKBACK_RESISTANCE,
                    AttributeModifier(
                        UUID.randomUUID(),
                        "Knockback Resistance",
                        knockbackResistance,
                        AttributeModifier.Operation.ADD_NUMBER,
                        slot
                    )
                )
            }
        }
    }

    /**
     * Both addRecipe and removeRecipe use these keys, and their shared "dyed_netherite_" prefix is
     * what isDyeableNetheriteRecipe matches on.
     */
    private val helmetRecipeKey = NamespacedKey(plugin, "dyed_netherite_helmet")
    private val chestplateRecipeKey = NamespacedKey(plugin, "dyed_netherite_chestplate")
    private val leggingsRecipeKey = NamespacedKey(plugin, "dyed_netherite_leggings")
    private val bootsRecipeKey = NamespacedKey(plugin, "dyed_netherite_boots")

    /**
     * Worn on the head, this gives 3 armor, 3 toughness and 0.10 knockback resistance; the other
     * pieces differ only in armor and slot.
     */
    private val helmetStats = ArmorStats(
        3.0,
        3.0,
        0.10,
        EquipmentSlot.HEAD,
    )

    private val chestplateStats = ArmorStats(
        8.0,
        3.0,
        0.10,
        EquipmentSlot.CHEST,
    )

    private val leggingsStats = ArmorStats(
        6.0,
        3.0,
        0.10,
        EquipmentSlot.LEGS,
    )

    private val bootsStats = ArmorStats(
        3.0,
        3.0,
        0.10,
        EquipmentSlot.FEET,
    )

    override val identifier: String
        get() = "DyeableNetherite"

    override val categories: List<String>
        get() = listOf("miscellaneous", "survival")

    override fun onEnable() {
        plugin.server.pluginManager.registerEvents(this, plugin)

        addRecipe(helmetRecipeKey, Material.NETHERITE_HELMET, "Netherite Helmet", Material.LEATHER_HELMET)
        addRecipe(chestplateRecipeKey, Material.NETHERITE_CHESTPLATE, "Netherite Chestplate", Material.LEATHER_CHESTPLATE)
        addRecipe(leggingsRecipeKey, Material.NETHERITE_LEGGINGS, "Netherite Leggings", Material.LEATHER_LEGGINGS)
        addRecipe(bootsRecipeKey, Material.NETHERITE_BOOTS, "Netherite Boots", Material.LEATHER_BOOTS)
    }

    /**
     * The result is a plain leather piece whose display name is set to white, non-italic text. The
     * netherite piece is the base ingredient and leather is the addition, and attributes are added
     * later in onSmith.
     */
    private fun addRecipe(key: NamespacedKey, sourceMaterial: Material, name: String, resultMaterial: Material) {
        val resultStack = ItemStack(resultMaterial)

        resultStack.editMeta {
            it.displayName(Component.text(name).color(NamedTextColor.WHITE).decoration(TextDecoration.ITALIC, false))
        }

        val recipe = SmithingRecipe(key, resultStack, RecipeChoice.MaterialChoice(sourceMaterial), RecipeChoice.MaterialChoice(Material.LEATHER))

        plugin.server.addRecipe(recipe)
    }

    override fun onDisable() {
        HandlerList.unregisterAll(this)

        plugin.server.removeRecipe(helmetRecipeKey)
        plugin.server.removeRecipe(chestplateRecipeKey)
        plugin.server.removeRecipe(leggingsRecipeKey)
        plugin.server.removeRecipe(bootsRecipeKey)
    }

    @EventHandler
    fun onSmith(event: PrepareSmithingEvent) {
        // Returns early when the inputs match no recipe, which leaves empty tables and unmatched
        // inputs untouched.
        val recipe = event.inventory.recipe ?: return

        if (!isDyeableNetheriteRecipe(recipe)) {
            return
        }

        val result = event.inventory.result ?: return

        // Picks stats by the result's material, so only the four leather types get modifiers; any
        // other type leaves the result unchanged.
        when (result.type) {
            Material.LEATHER_HELMET -> helmetStats.addToItem(result)
            Material.LEATHER_CHESTPLATE -> chestplateStats.addToItem(result)
            Material.LEATHER_LEGGINGS -> leggingsStats.addToItem(result)
            Material.LEATHER_BOOTS -> bootsStats.addToItem(result)
            else -> return
        }

        // Writes the edited stack back into the output slot so the player receives the added
        // modifiers.
        event.inventory.result = result
    }

    /**
     * Checks by namespace and prefix, not against the four stored keys. For example,
     * "dyed_netherite_boots" in the namespace returned by plugin.getNamespace() passes, while a
     * recipe from another namespace or one without a key fails.
     */
    private fun isDyeableNetheriteRecipe(recipe: Recipe): Boolean {
        if (recipe !is Keyed) {
            return false
        }

        if (recipe.key.namespace != plugin.getNamespace()) {
            return false
        }

        val key = recipe.key.key

        if (!key.startsWith("dyed_netherite_")) {
            return false
        }

        return true
    }

}
