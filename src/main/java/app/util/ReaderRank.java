/*
 * Immutable value for one reader rank, with equality, hashing and text form built from all six
 * fields in declaration order. equals and hashCode cover the same fields, so two ranks that
 * compare equal also hash equal.
 */
package app.util;

import helpers.HashUtils;

public final class ReaderRank {

    public final int level;

    public final String name;

    /**
     * Minimum count a reader needs for this rank; RankTables sets it from 0 at level 1 to 500 at
     * level 10.
     */
    public final int minNovelsRead;

    public final String iconPath;

    public final String colorHex;

    public final String description;

    public ReaderRank(int level, String name, int minNovelsRead, String iconPath, String colorHex, String description) {
        this.level = level;
        this.name = name;
        this.minNovelsRead = minNovelsRead;
        this.iconPath = iconPath;
        this.colorHex = colorHex;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderRank)) {
            return false;
        }
        ReaderRank o = (ReaderRank) obj;
        if (level != o.level) {
            return false;
        }
        // Strings are compared by calling equals on this object's own fields, so name, iconPath,
        // colorHex and description must be non-null or this throws NullPointerException.
        if (!name.equals(o.name)) {
            return false;
        }
        if (minNovelsRead != o.minNovelsRead) {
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
        // Strings are folded in through HashUtils.mixHash and ints by plain addition, each step
        // with a multiplier of 31; description.hashCode() also needs a non-null description.
        int i = HashUtils.mixHash(level * 31, 31, name) + minNovelsRead;
        return HashUtils.mixHash(HashUtils.mixHash(i * 31, 31, iconPath), 31, colorHex) + description.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReaderRank(level=");
        sb.append(level);
        sb.append(", name=");
        sb.append(name);
        sb.append(", minNovelsRead=");
        sb.append(minNovelsRead);
        sb.append(", iconPath=");
        sb.append(iconPath);
        sb.append(", colorHex=");
        sb.append(colorHex);
        sb.append(", description=");
        return HashUtils.closeWithString(sb, description, ")");
    }
}
