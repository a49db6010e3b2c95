/*
 * Predicate over HashTags that returns true when the tag's hashtag contains the keyword, with case
 * counted. For example, "summer" matches "#summerbeach" but not "#Summer".
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import com.dordario.girl.wallpapers.data.model.HashTags;

public final class HashTagMatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final String keyword;

        @Override
        public Object invoke(Object value) {
            HashTags tags = (HashTags) value;
            if (tags == null) {
                Intrinsics.throwNpe("it");
                throw null;
            }
            String hashtag = tags.getHashtag();
            // A tag with no hashtag string never matches.
            return hashtag != null ? kotlin.text.StringsKt.contains(hashtag, keyword, false) : false;
        }

        public HashTagMatcher(String keywordText) {
            super(1);
            keyword = keywordText;
        }
}
