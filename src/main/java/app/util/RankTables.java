/*
 * Fixed rank tables for writers and readers, plus a lookup that maps a writer's novel count to one
 * WriterRank. Each entry carries a level, a name, a minimum count, an icon asset path, a hex color
 * and a description. The lookup filters the writer table by threshold, keeps the entry with the
 * largest threshold, and falls back to the first entry when nothing qualifies. Both lists are
 * built once during static initialisation and exposed as raw List fields.
 */
package app.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class RankTables {

    /**
     * Eight writer levels with thresholds 0, 1, 3, 6, 12, 25, 50 and 100, rising with level.
     * Because level 1 starts at 0, every non-negative count qualifies for at least Novice.
     */
    public static final List writerRanks = kotlin.collections.CollectionsKt.listOf(new WriterRank[] {
        new WriterRank(
            1,
            "Novice",
            0,
            "ranks/writers/rank_writer_1_novice.png",
            "#9E9E9E",
            "Just starting out — a blank page full of possibilities."
        ),
        new WriterRank(
            2,
            "Apprentice",
            1,
            "ranks/writers/rank_writer_2_apprentice.png",
            "#A0522D",
            "Learning the craft, one chapter at a time."
        ),
        new WriterRank(
            3,
            "Scribe",
            3,
            "ranks/writers/rank_writer_3_scribe.png",
            "#26A69A",
            "The ink flows freely — stories are taking shape."
        ),
        new WriterRank(
            4,
            "Author",
            6,
            "ranks/writers/rank_writer_4_author.png",
            "#3F51B5",
            "A recognized voice in the world of Urdu literature."
        ),
        new WriterRank(
            5,
            "Veteran",
            12,
            "ranks/writers/rank_writer_5_veteran.png",
            "#7B1FA2",
            "Battle-hardened storyteller with a loyal readership."
        ),
        new WriterRank(
            6,
            "Master",
            25,
            "ranks/writers/rank_writer_6_master.png",
            "#FFA000",
            "A master of prose and plot — readers line up for every release."
        ),
        new WriterRank(
            7,
            "Grandmaster",
            50,
            "ranks/writers/rank_writer_7_grandmaster.png",
            "#B71C1C",
            "An elite among authors — your name is a brand."
        ),
        new WriterRank(
            8,
            "Legend",
            100,
            "ranks/writers/rank_writer_8_legend.png",
            "#E0E0E0",
            "Immortalized in the vault. A legend of Urdu literature."
        )
    });

    /**
     * Ten reader levels with thresholds from 0 up to 500, held in minNovelsRead; writerRankFor
     * never reads this table.
     */
    public static final List readerRanks = kotlin.collections.CollectionsKt.listOf(new ReaderRank[] {
        new ReaderRank(
            1,
            "Explorer",
            0,
            "ranks/readers/rank_reader_1_explorer.png",
            "#9E9E9E",
            "Just stepped into the vault — adventures await."
        ),
        new ReaderRank(
            2,
            "Reader",
            1,
            "ranks/readers/rank_reader_2_reader.png",
            "#8D6E63",
            "Pages are turning, stories are unfolding."
        ),
        new ReaderRank(
            3,
            "Bookworm",
            5,
            "ranks/readers/rank_reader_3_bookworm.png",
            "#43A047",
            "Can't stop, won't stop. Books are life."
        ),
        new ReaderRank(
            4,
            "Scholar",
            15,
            "ranks/readers/rank_reader_4_scholar.png",
            "#1E88E5",
            "Reading with purpose — a keen analytical mind."
        ),
        new ReaderRank(
            5,
            "Critic",
            30,
            "ranks/readers/rank_reader_5_critic.png",
            "#7B1FA2",
            "A discerning eye for quality and story craft."
        ),
        new ReaderRank(
            6,
            "Connoisseur",
            60,
            "ranks/readers/rank_reader_6_connoisseur.png",
            "#880E4F",
            "Refined taste — only the finest novels will do."
        ),
        new ReaderRank(
            7,
            "Sage",
            100,
            "ranks/readers/rank_reader_7_sage.png",
            "#00897B",
            "Wisdom drawn from a hundred stories."
        ),
        new ReaderRank(
            8,
            "Curator",
            175,
            "ranks/readers/rank_reader_8_curator.png",
            "#283593",
            "A guardian of great stories, curating the best."
        ),
        new ReaderRank(
            9,
            "Librarian",
            300,
            "ranks/readers/rank_reader_9_librarian.png",
            "#1A237E",
            "Keeper of the vault — vast knowledge of the collection."
        ),
        new ReaderRank(
            10,
            "Oracle",
            500,
            "ranks/readers/rank_reader_10_oracle.png",
            "#4A148C",
            "All-knowing. The Oracle sees stories yet to be written."
        )
    });

    // Highest writer rank whose threshold the count reaches, else the table fallback.
    public static WriterRank writerRankFor(int novelCount) {
        List list = writerRanks;
        // The first pass keeps, in table order, every entry whose minNovels is at or below the
        // count; for novelCount 7 that is the levels with thresholds 0, 1, 3 and 6.
        ArrayList eligible = new ArrayList();
        Iterator iterator = list.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Object candidate = iterator.next();
            // The comparison is inclusive, so a count of exactly 25 qualifies for Master.
            if (((WriterRank) candidate).minNovels <= novelCount) {
                eligible.add(candidate);
            }
        } while (true);
        Object best;
        // This list is empty only when the count is below every threshold, which with the current
        // table means a negative count.
        if (eligible.iterator().hasNext()) {
            best = (WriterRank) eligible.iterator().next();
            int bestMin = ((WriterRank) best).minNovels;
            // The second pass finds the largest threshold. Its strict comparison keeps the earlier
            // entry on a tie, and the result does not depend on table order. For novelCount 7 the
            // scan ends on threshold 6, Author.
            for (Iterator rankIterator = eligible.iterator(); rankIterator.hasNext();) {
                Object next = rankIterator.next();
                int minNovels = ((WriterRank) next).minNovels;
                Object chosen = best;
                if (bestMin < minNovels) {
                    bestMin = minNovels;
                    chosen = next;
                }
                best = chosen;
            }

        } else {
            best = null;
        }
        WriterRank rank = (WriterRank) best;
        // Null here means no threshold was met, so the first table entry, Novice, is returned;
        // CollectionsKt.first would throw only if writerRanks were empty.
        if (rank == null) {
            return (WriterRank) kotlin.collections.CollectionsKt.first(writerRanks);
        } else {
            return rank;
        }
    }
}
