/*
 * Defines the bard player class, which keeps a spell cooldown and a two-slot queue of random lute
 * notes. tick fills any empty note slot, clears a selected song the player has not unlocked, and
 * counts the cooldown down. useNote plays the current note, moves the next note forward and draws
 * a fresh random one, then on the server sends the player's whole class attachment back to them.
 * saveData and readData persist the cooldown and both notes by their ids, and clone copies the
 * same three fields. The nested Notes enum pairs each note id with a BardNote that holds its sound
 * and texture path.
 */
package com.pelvitix.witcherworld.common.classes;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.client.gui.ability.AbilitiesScreen;
import com.pelvitix.witcherworld.client.gui.ability.AbilityList;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.common.skills.bard.songs.discord.DiscordSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.heal.BardHealingSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.quen.MinorQuenSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.reflexes.ReflexesSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.resistance.ResistanceSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.rest.RestSong;
import com.pelvitix.witcherworld.common.skills.bard.songs.yrden.MinorYrdenSong;
import com.pelvitix.witcherworld.common.skills.human.defense.HumanIronSkin;
import com.pelvitix.witcherworld.common.skills.human.general.HumanGourmet;
import com.pelvitix.witcherworld.common.skills.witcher.combat.MuscleMemory;
import com.pelvitix.witcherworld.core.classes.IPlayerClass;
import com.pelvitix.witcherworld.core.networking.UpdatePlayerAbilitiesPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.network.PacketDistributor;

public class BardClass extends VillagerClass {
    /**
     * Spell cooldown in ticks, counted down by one per tick until it reaches 0 and saved under
     * "spellCd".
     */
    private int cd = 0;
    /**
     * The note played by the next useNote call; nextNote is the one queued after it. Both stay
     * null until the first tick or a readData that finds their keys.
     */
    private Notes actualNote;
    private Notes nextNote;

    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "bard");
    }

    /**
     * All seven songs are built with the same true flag, and tick uses needToUnlock from these
     * entries to decide whether a selected song must be cleared.
     */
    @Override
    public List<IPlayerClass.ClassAbility> classAbilities() {
        return List.of(classAbility(BardHealingSong.INSTANCE, true), classAbility(MinorQuenSong.INSTANCE, true), classAbility(ReflexesSong.INSTANCE, true),
                classAbility(ResistanceSong.INSTANCE, true), classAbility(RestSong.INSTANCE, true), classAbility(DiscordSong.INSTANCE, true),
                classAbility(MinorYrdenSong.INSTANCE, true));
    }

    public BardClass(){
    }

    public Notes getActualNote() {
        return actualNote;
    }

    /**
     * Expects tick to have run at least once, because getActualNote() is dereferenced directly to
     * get the sound. The sound is played at the player's block position with no excluded listener.
     */
    public void useNote(PlayerClassAttachment classAttachment, Player player){
        player.level().playSound(null, player.blockPosition(), getActualNote().getBardNote().soundEvent(), SoundSource.PLAYERS);
        // Shifts the queue so that the note shown as next becomes the one to play, and only the
        // freshly drawn note is unknown.
        actualNote = nextNote;
        nextNote = Notes.getRandom(player.getRandom());
        // The packet carries the full serialized attachment together with the player's entity id.
        // The ServerPlayer casts happen only after the client-side check.
        if (!player.level().isClientSide) PacketDistributor.sendToPlayer((ServerPlayer) player, new UpdatePlayerAbilitiesPacket(classAttachment.serializeNBT(((ServerPlayer) player).registryAccess()), ((ServerPlayer) player).getId()));
    }

    /**
     * Map.of yields an immutable map with one bonus list per mutagen type. NONE maps to an empty
     * list, and BLUE is the only type with two bonuses: max chaos +3 and chaos regen +0.33.
     */
    @Override
    public Map<WitcherAbilityType.MutagenType, List<MutagenItem.MutagenBonus>> getAttributesFromMutagenMap() {
        return Map.of(WitcherAbilityType.MutagenType.NONE, List.of(), WitcherAbilityType.MutagenType.RED, List.of(new MutagenItem.MutagenBonus(Attributes.ATTACK_DAMAGE, 1)),
                WitcherAbilityType.MutagenType.GREEN, List.of(new MutagenItem.MutagenBonus(Attributes.MAX_HEALTH, 2)),
                WitcherAbilityType.MutagenType.BLUE, List.of(new MutagenItem.MutagenBonus(AttributeRegistry.MAX_CHAOS, 3), new MutagenItem.MutagenBonus(AttributeRegistry.CHAOS_REGEN, 0.33)));
    }

    public Notes getNextNote() {
        return nextNote;
    }

    /**
     * Adds ten ability lists in this order: three human or witcher skills, then the seven songs.
     * Only HumanGourmet is built with the extra false argument.
     */
    @Override
    public void abilityTree(Player player, AbilitiesScreen screen) {
        PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        screen.createAndAddList(new AbilityList(screen, HumanGourmet.INSTANCE, false));
        screen.createAndAddList(new AbilityList(screen, HumanIronSkin.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, MuscleMemory.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, BardHealingSong.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, MinorQuenSong.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, ReflexesSong.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, RestSong.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, ResistanceSong.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, DiscordSong.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, MinorYrdenSong.INSTANCE));
    }

    @Override
    public boolean isActiveAtStart() {
        return true;
    }

    @Override
    public void readData(CompoundTag compoundTag) {
        // The parent state is read first. A missing "spellCd" reads as 0. Each note is replaced
        // only when its key exists, and an unknown id falls back to note A through
        // getByResourceLocation.
        super.readData(compoundTag);
        this.cd = compoundTag.getInt("spellCd");
        if (compoundTag.contains("actualNote")) this.actualNote = Notes.getByResourceLocation(ResourceLocation.parse(compoundTag.getString("actualNote")));
        if (compoundTag.contains("nextNote")) this.nextNote = Notes.getByResourceLocation(ResourceLocation.parse(compoundTag.getString("nextNote")));
    }

    @Override
    public void giveStartKit(Player player) {
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(ItemRegistry.LUTE));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_HELMET));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_CHESTPLATE));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_LEGGINGS));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_BOOTS));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(ItemRegistry.TRAIL_RATIONS.get(), 16));
    }

    @Override
    public void tick(Player player) {
        PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        boolean sync = false;
        // Lazily fills the queue so useNote and the note getters have values after the first tick,
        // including for a freshly created class.
        if (actualNote == null) actualNote = Notes.getRandom(player.getRandom());
        if (nextNote == null) nextNote = Notes.getRandom(player.getRandom());
        // If the selected ability is one of this class's songs that must be unlocked and the
        // attachment holds no such ability, the selection is reset to AbilityType.EMPTY.
        for (var ability : classAbilities()) {
            if (ability.needToUnlock() && attachment.getSelectedAbility().getId().equals(ability.getAbilityType().getId()) && attachment.getAbility(ability.getAbilityType()).isEmpty()) attachment.setSelectedAbility(AbilityType.EMPTY);
        }
        // The cooldown drops by exactly one per tick. For example, a value of 40 reaches 0 after
        // 40 ticks and then stays at 0.
        if (getCd() > 0) {
            setCd(getCd() - 1);
            sync = true;
        }
    }

    /**
     * Writes the parent data first, then the cooldown. A note is written as its id string only
     * when it is set, which matches readData's contains checks.
     */
    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {
        super.saveData(compoundTag);
        compoundTag.putInt("spellCd", getCd());
        if (actualNote != null) compoundTag.putString("actualNote", actualNote.id.toString());
        if (nextNote != null) compoundTag.putString("nextNote", nextNote.id.toString());
        return compoundTag;
    }

    /**
     * Copies the cooldown and both enum references onto the shallow clone from super.clone.
     */
    @Override
    public BardClass clone() throws CloneNotSupportedException {
        BardClass cloned = (BardClass) super.clone();
        cloned.cd = cd;
        cloned.nextNote = nextNote;
        cloned.actualNote = actualNote;
        return cloned;
    }

    /**
     * Client-only tooltip lines for the class selector. Each translatable key is resolved to a
     * string at call time and wrapped in a literal so it can be coloured.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Component> classSelectorInfo() {
        List<Component> temp = new ArrayList<>();
        temp.add(Component.literal("-------------------"));
        temp.add(Component.literal("- " + Component.translatable("witcherworld.ui.chaos").getString() + " -").withStyle(ChatFormatting.GREEN));
        temp.add(Component.literal("   "));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.elder_magic").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal("-------------------"));
        return temp;
    }

    public int getCd() {
        return cd;
    }

    @Override
    public void setCd(int value) {
        this.cd = value;
    }

    /**
     * Six notes. Each one's id equals the id passed to its BardNote, which also picks its texture
     * file, and each one's sound comes from the matching LUTE_ entry in SoundRegistry.
     */
    public enum Notes {
        A(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_a"), new BardNote(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_a"), SoundRegistry.LUTE_A.get())),
        B(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_b"), new BardNote(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_b"), SoundRegistry.LUTE_B.get())),
        C(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_c"), new BardNote(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_c"), SoundRegistry.LUTE_C.get())),
        E(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_e"), new BardNote(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_e"), SoundRegistry.LUTE_E.get())),
        F(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_f"), new BardNote(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_f"), SoundRegistry.LUTE_F.get())),
        G(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_g"), new BardNote(ResourceLocation.fromNamespaceAndPath("witcherworld", "bard_note_g"), SoundRegistry.LUTE_G.get()));

        private final ResourceLocation id;
        private final BardNote bardNote;

        Notes(ResourceLocation note, BardNote bardNote) {
            this.id = note;
            this.bardNote = bardNote;
        }

        /**
         * Linear search over the six values. Any id that matches none of them returns A instead of
         * null, so readData always gets a usable note.
         */
        public static Notes getByResourceLocation(ResourceLocation location){
            for (Notes notes : Notes.values()) if (notes.id.equals(location)) return notes;
            return A;
        }

        public ResourceLocation getId() {
            return id;
        }

        /**
         * Picks uniformly over all values: nextInt(6) gives an index from 0 to 5.
         */
        public static Notes getRandom(RandomSource rand) {
            return Notes.values()[rand.nextInt(Notes.values().length)];
        }

        public BardNote getBardNote() {
            return bardNote;
        }
    }

    public record BardNote(ResourceLocation note, SoundEvent soundEvent) {

        /**
         * Builds the texture path from the note id. For example, witcherworld:bard_note_a becomes
         * witcherworld:textures/icon/bard/notes/bard_note_a.png.
         */
        public ResourceLocation getNoteTexture(){
            return ResourceLocation.fromNamespaceAndPath(note.getNamespace(), "textures/icon/bard/notes/" + note.getPath() + ".png");
        }
    }
}
