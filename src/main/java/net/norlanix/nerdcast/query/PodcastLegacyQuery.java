/*
 * Filters podcasts, keeping those whose title contains every space-separated keyword, ignoring
 * case.
 */
package net.norlanix.nerdcast.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.norlanix.nerdcast.model.PodcastLegacy;

/**
 * Classe para operação de consulta dos podcasts
 */
public class PodcastLegacyQuery {

    public List<PodcastLegacy> findByKeywords(List<PodcastLegacy> items, String keywords) {
        List<PodcastLegacy> result;
        if (keywords == null || keywords.isEmpty()) {
            // A null or empty query returns the same list instance, not a copy.
            result = items;
        } else {
            result = new ArrayList<PodcastLegacy>();
            // Runs of spaces give empty keywords, which every title contains: "star  wars" splits
            // into "star", "", "wars", and a query of only spaces keeps every item.
            String[] keywordsList = keywords.trim().toLowerCase(Locale.US).split(" ");
            for (PodcastLegacy item : items) {
                boolean allOccurrences = true;
                for (String keyword : keywordsList) {
                    if (!item.getTitulo().toLowerCase(Locale.US).contains(keyword)) {
                        allOccurrences = false;
                        break;
                    }
                }

                if (allOccurrences) {
                    result.add(item);
                }
            }
        }

        return result;
    }
}
