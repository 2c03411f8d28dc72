/*
 * Item data component holding the state of one contract quest. It stores the quest id, difficulty,
 * bounty board position, the name and UUID (as a string) of whom to deliver to, a progress counter
 * and a completed flag. CODEC stores all seven fields under named keys, and STREAM_CODEC sends
 * them over the network in constructor order. Mutable gives a changeable copy for updating
 * progress or completion, and toImmutable turns it back into a record that can be set on the
 * stack.
 */
package com.pelvitix.witcherworld.common.datacomponents;

import com.pelvitix.witcherworld.core.WitcherStreamCodec;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ContractData(String questId, int difficulty, BlockPos bountyBoardPos, String deliverToName, String deliverToUUID, int questProgress, boolean completed) {

    /**
     * Every field uses fieldOf without a default, so saved data missing any one of these seven
     * keys fails to decode.
     */
    public static final Codec<ContractData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(Codec.STRING.fieldOf("questId").forGetter(ContractData::questId),
                    Codec.INT.fieldOf("difficulty").forGetter(ContractData::difficulty),
                    BlockPos.CODEC.fieldOf("bountyBoardPos").forGetter(ContractData::bountyBoardPos),
                    Codec.STRING.fieldOf("deliverToName").forGetter(ContractData::deliverToName),
                    Codec.STRING.fieldOf("deliverToUUID").forGetter(ContractData::deliverToUUID),
                    Codec.INT.fieldOf("questProgress").forGetter(ContractData::questProgress),
                    Codec.BOOL.fieldOf("completed").forGetter(ContractData::completed))
                    .apply(instance, ContractData::new));

    /**
     * Uses the project's WitcherStreamCodec.composite helper with seven codec and getter pairs;
     * their order sets the wire layout and must match ContractData's constructor parameters.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ContractData> STREAM_CODEC = WitcherStreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ContractData::questId,
            ByteBufCodecs.INT, ContractData::difficulty,
            BlockPos.STREAM_CODEC, ContractData::bountyBoardPos,
            ByteBufCodecs.STRING_UTF8, ContractData::deliverToName,
            ByteBufCodecs.STRING_UTF8, ContractData::deliverToUUID,
            ByteBufCodecs.INT, ContractData::questProgress,
            ByteBufCodecs.BOOL, ContractData::completed,
            ContractData::new
    );

    /**
     * Changeable copy of a ContractData; edits stay here until toImmutable is called and the
     * result is written back to the item.
     */
    public static class Mutable {
        private String questId;
        private int difficulty;
        private BlockPos bountyBoardPos;
        private String deliverToName;
        private String deliverToUUID;
        private int questProgress;
        private boolean completed;

        /**
         * Copies each field one by one; bountyBoardPos is the same BlockPos reference as in the
         * source record.
         */
        public Mutable(ContractData contractData) {
            this.questId = contractData.questId;
            this.difficulty = contractData.difficulty;
            this.bountyBoardPos = contractData.bountyBoardPos;
            this.deliverToName = contractData.deliverToName;
            this.deliverToUUID = contractData.deliverToUUID;
            this.questProgress = contractData.questProgress;
            this.completed = contractData.completed;
        }

        public String getQuestId() {
            return questId;
        }

        public void setQuestId(String questId) {
            this.questId = questId;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public BlockPos getBountyBoardPos() {
            return bountyBoardPos;
        }

        public void setBountyBoardPos(BlockPos bountyBoardPos) {
            this.bountyBoardPos = bountyBoardPos;
        }

        public String getDeliverToName() {
            return deliverToName;
        }

        public void setDeliverToName(String deliverToName) {
            this.deliverToName = deliverToName;
        }

        public String getDeliverToUUID() {
            return deliverToUUID;
        }

        public void setDeliverToUUID(String deliverToUUID) {
            this.deliverToUUID = deliverToUUID;
        }

        public int getQuestProgress() {
            return questProgress;
        }

        /**
         * Adds exactly one to progress with no upper limit; deciding when progress is enough to
         * finish is left to the caller, who then calls complete.
         */
        public void addQuestProgress() {
            this.questProgress++;
        }

        public void setQuestProgress(int questProgress) {
            this.questProgress = questProgress;
        }

        public boolean isCompleted() {
            return completed;
        }

        /**
         * Completion only goes one way here: Mutable has no method that sets completed back to
         * false.
         */
        public void complete() {
            this.completed = true;
        }

        /**
         * Builds a new record from the current values; the source record passed to the constructor
         * is left as it was.
         */
        public ContractData toImmutable() {
            return new ContractData(this.questId, this.difficulty, this.bountyBoardPos, this.deliverToName, this.deliverToUUID, this.questProgress, this.completed);
        }
    }
}
