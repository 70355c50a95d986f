package unnamed;

public final class PowerUpItem extends ShopItem {

    /**
     * The arrays are parallel: index i of each is one power-up, e.g. index 0 lasts 10 and costs
     * 100. Their lengths must match, since the count comes from names.
     */
    private static final String[] names = new String[]{"Заморозка", "Магнит", "Щит"};
    private static final String[] descriptions = new String[]{"Замораживает шарик на 5 секунд. Может использоваться для передышки и собирания бонусов", "Примагничивает мячик к платформе и уменьшает его скорость в полтора раза", "Генерирует щит, который выдерживает 3 попадания шарика"};
    private static final int[] durations = new int[]{10, 15, 30};
    private static final int[] costs = new int[]{100, 150, 300};

    public PowerUpItem(int _width, int _height) {
        super(lineHeight + 20, _width, _height, names.length, costs, durations, names, descriptions);
    }
}
