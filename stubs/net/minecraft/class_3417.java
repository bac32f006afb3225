// Stand-in for Minecraft's SoundEvents (not the game's code): the vanilla sounds the mod plays, registered in class_7923.field_41172.
// Ids of field_59992, field_60855 (and the two wind bursts) are inferred.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14600 = of("entity.arrow.shoot");
    public static final class_3414 field_14601 = of("entity.chicken.hurt");
    public static final class_3414 field_14611 = of("block.dispenser.dispense");
    public static final class_3414 field_14669 = of("block.portal.trigger");
    public static final class_3414 field_14700 = of("block.conduit.activate");
    public static final class_3414 field_14703 = of("block.beacon.activate");
    public static final class_3414 field_14706 = of("entity.player.attack.sweep");
    public static final class_3414 field_14732 = of("entity.generic.death");
    public static final class_3414 field_14737 = of("entity.generic.splash");
    public static final class_3414 field_14738 = of("entity.illusioner.prepare_mirror");
    public static final class_3414 field_14773 = of("entity.ender_dragon.death");
    public static final class_3414 field_14780 = of("entity.cow.ambient");
    public static final class_3414 field_14792 = of("entity.wither.spawn");
    public static final class_3414 field_14815 = of("entity.villager.yes");
    public static final class_3414 field_14826 = of("item.bottle.empty");
    public static final class_3414 field_14833 = of("block.anvil.land");
    public static final class_3414 field_14858 = of("entity.evoker.cast_spell");
    public static final class_3414 field_14865 = of("entity.lightning_bolt.thunder");
    public static final class_3414 field_14895 = of("entity.shulker_bullet.hit");
    public static final class_3414 field_14910 = of("entity.splash_potion.throw");
    public static final class_3414 field_14917 = of("entity.firework_rocket.blast");
    public static final class_3414 field_14919 = of("entity.slime.jump");
    public static final class_3414 field_14941 = of("entity.illusioner.mirror_move");
    public static final class_3414 field_14956 = of("entity.lightning_bolt.impact");
    public static final class_3414 field_14958 = of("entity.ghast.scream");
    public static final class_3414 field_14975 = of("entity.sheep.shear");
    public static final class_3414 field_14999 = of("entity.player.attack.knockback");
    public static final class_3414 field_15008 = of("entity.villager.no");
    public static final class_3414 field_15013 = of("item.firecharge.use");
    public static final class_3414 field_15057 = of("entity.creeper.primed");
    public static final class_3414 field_15093 = of("entity.fishing_bobber.retrieve");
    public static final class_3414 field_15095 = of("entity.slime.squish");
    public static final class_3414 field_15104 = of("item.trident.hit_ground");
    public static final class_3414 field_15115 = of("entity.player.hurt");
    public static final class_3414 field_15133 = of("entity.puffer_fish.blow_out");
    public static final class_3414 field_15174 = of("entity.zombie.ambient");
    public static final class_3414 field_15187 = of("item.crossbow.shoot");
    public static final class_3414 field_15194 = of("block.slime_block.break");
    public static final class_3414 field_15195 = of("ui.toast.challenge_complete");
    public static final class_3414 field_15197 = of("entity.item.pickup");
    public static final class_3414 field_15213 = of("item.trident.hit");
    public static final class_3414 field_15226 = of("block.wool.place");
    public static final class_3414 field_15233 = of("entity.iron_golem.step");
    public static final class_3414 field_17265 = of("block.bell.use");
    public static final class_3414 field_17614 = of("entity.player.hurt_sweet_berry_bush");
    public static final class_3414 field_19153 = of("entity.witch.celebrate");
    public static final class_3414 field_21071 = of("block.honey_block.fall");
    public static final class_3414 field_21072 = of("block.honey_block.hit");
    public static final class_3414 field_26980 = of("block.amethyst_block.chime");
    public static final class_3414 field_29543 = of("item.honeycomb.wax_on");
    public static final class_3414 field_34375 = of("item.bundle.drop_contents");
    public static final class_3414 field_34377 = of("item.bundle.remove_one");
    public static final class_3414 field_38067 = of("entity.warden.emerge");
    public static final class_3414 field_38068 = of("entity.warden.heartbeat");
    public static final class_3414 field_38075 = of("entity.warden.roar");
    public static final class_3414 field_43154 = of("block.amethyst_block.resonate");
    public static final class_3414 field_47195 = of("entity.breeze.shoot");
    public static final class_3414 field_59992 = of("item.shears.snip");
    public static final class_3414 field_60855 = of("item.lead.tied");
    public static final class_6880.class_6883<class_3414> field_14581 = entry("item.armor.equip_leather");
    public static final class_6880.class_6883<class_3414> field_14622 = entry("block.note_block.pling");
    public static final class_6880.class_6883<class_3414> field_14725 = entry("block.note_block.chime");
    public static final class_6880.class_6883<class_3414> field_14793 = entry("block.note_block.bell");
    public static final class_6880.class_6883<class_3414> field_14883 = entry("item.armor.equip_generic");
    public static final class_6880.class_6883<class_3414> field_15001 = entry("item.trident.throw");
    public static final class_6880.class_6883<class_3414> field_15015 = entry("ui.button.click");
    public static final class_6880.class_6883<class_3414> field_15150 = entry("item.shield.block");
    public static final class_6880.class_6883<class_3414> field_15152 = entry("entity.generic.explode");
    public static final class_6880.class_6883<class_3414> field_15239 = entry("item.shield.break");
    public static final class_6880.class_6883<class_3414> field_17266 = entry("event.raid.horn");
    public static final class_6880.class_6883<class_3414> field_49044 = entry("entity.wind_charge.wind_burst");
    public static final class_6880.class_6883<class_3414> field_49049 = entry("entity.breeze.wind_burst");

    private static class_6880.class_6883<class_3414> entry(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_7923.field_41172.add(class_5321.method_29179(class_7924.field_41225, id), class_3414.method_47908(id));
    }
    private static class_3414 of(String path) { return entry(path).comp_349(); }

    private class_3417() {}
}
