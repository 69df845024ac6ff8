package collections;

import java.util.Collection;

public final class CollectionHelpers {
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
