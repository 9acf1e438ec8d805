/*
 * Immutable value for one writer rank, mirroring ReaderRank with a minNovels threshold. equals
 * compares the six fields. hashCode also mixes in a fixed constant between iconPath and colorHex,
 * and toString prints a framePath entry that no field backs.
 */
package app.util;

import helpers.HashUtils;

public final class WriterRank {

    public final int level;

    public final String name;

    /**
     * Threshold read by RankTables.writerRankFor; a rank applies when the count is at or above it.
     */
    public final int minNovels;

    public final String iconPath;

    public final String colorHex;

    public final String description;

    public WriterRank(int level, String name, int minNovels, String iconPath, String colorHex, String description) {
        this.level = level;
        this.name = name;
        this.minNovels = minNovels;
        this.iconPath = iconPath;
        this.colorHex = colorHex;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WriterRank)) {
            return false;
        }
        WriterRank o = (WriterRank) obj;
        if (level != o.level) {
            return false;
        }
        if (!name.equals(o.name)) {
            return false;
        }
        if (minNovels != o.minNovels) {
            return false;
        }
        if (!iconPath.equals(o.iconPath)) {
            return false;
        }
        if (!colorHex.equals(o.colorHex)) {
            return false;
        }
        return description.equals(o.description);
    }

    @Override
    public final int hashCode() {
        int i = HashUtils.mixHash(level * 31, 31, name) + minNovels;
        // The constant is the same for every instance, so it shifts all hashes equally and keeps
        // hashCode consistent with equals; iconPath and description must be non-null.
        return HashUtils.mixHash(((iconPath.hashCode() + i * 31) * 31 + 1879876101) * 31, 31, colorHex) + description.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("WriterRank(level=");
        sb.append(level);
        sb.append(", name=");
        sb.append(name);
        sb.append(", minNovels=");
        sb.append(minNovels);
        sb.append(", iconPath=");
        sb.append(iconPath);
        // This text is fixed, identical for every rank, and not part of equals or hashCode.
        sb.append(", framePath=profile_frames/writers/p8.png");
        sb.append(", colorHex=");
        sb.append(colorHex);
        sb.append(", description=");
        return HashUtils.closeWithString(sb, description, ")");
    }
}
