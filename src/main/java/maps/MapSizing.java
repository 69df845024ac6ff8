package maps;

public final class MapSizing {
    public static int capacityFor(int expectedSize) {
        return (int) Math.ceil(expectedSize / 0.75);
    }
}
