package app.search;

import com.dordario.girl.wallpapers.data.model.HashTags;

public final class HashTagMatcher extends i.z.c.j implements i.z.b.l_2<HashTags, Boolean> {
        public final String keyword;

        /**
         * A null tag throws. A tag with no hashtag never matches. Otherwise the hashtag and
         * keyword are compared with the flag false.
         */
        @Override
        public Object e(Object value) {
            HashTags tags = (HashTags) value;
            if (tags == null) {
                i.z.c.i_2.g("it");
                throw null;
            }
            String hashtag = tags.getHashtag();
            return hashtag != null ? i.e0.h.d(hashtag, keyword, false, 2) : false;
        }

        public HashTagMatcher(String keywordText) {
            super(1);
            keyword = keywordText;
        }
}
