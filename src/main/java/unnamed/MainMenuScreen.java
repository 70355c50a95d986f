package unnamed;

import javax.microedition.lcdui.Graphics;

import menu.First;

/**
 * Uygulama açýlýþýnda gösterilen ana menü ekraný
 */
public final class MainMenuScreen extends Screen {
    // Ana menüde razlanan seçenekler
    private final static String[] menuItems = {
            "Игра",
            "Рекорды",
            "Помощь",
            "Выход"
    };

    // Menü seçeneklerinin alanýnýn y konumu
    private int menuTop;

    // Seçilen elemanýn indeksi
    private int selectedIndex;

    /**
     * Static so that NameEntryScreen can start a new game through the same field.
     */
    public static GameCanvas gameScreen;
    /**
     * The first item sits one row above the vertical centre. With a height of 320 and 20 px rows,
     * the four items cover y = 140 to 220.
     */
    public MainMenuScreen() {
        // Ýlk seçeneðin y konumunu bul
        menuTop = (screenHeight / 2) - mediumFontHeight;
    }

    protected final void paintContent(Graphics g) {
        g.setColor(72, 196, 255);
        g.setFont(mediumFont);

        // O anda seçili olan alanýn arka planýný boyar
        g.fillRect(0, menuTop + (selectedIndex * mediumFontHeight), screenWidth, mediumFontHeight);
        g.setColor(0);

        // "Menü" seçeneklerini yazdýr
        for (int i = 0; i < menuItems.length; i++) {
            g.drawString(menuItems[i], screenWidth / 2, menuTop + (mediumFontHeight * i), Graphics.TOP | Graphics.HCENTER);
        }
    }

    protected final void onAction(int action) {
        switch (action) {
            case UP:
                // Yukarý çýk
                selectedIndex--;
                // Both directions wrap around, so the highlight never leaves the four items.
                if (selectedIndex < 0) {
                    selectedIndex = menuItems.length -1;
                }
                break;
            case DOWN:
                // Aþaðý in
                selectedIndex++;
                if (selectedIndex == menuItems.length) {
                    selectedIndex = 0;
                }
                break;
            // selectedIndex values 0 to 3 must follow the order of menuItems.
            case FIRE:
                // "Menü" elemanýný onayla
                switch (selectedIndex) {
                    case 0:
                        // The game goes straight onto the display and is not pushed onto the
                        // screen stack.
                        gameScreen = new GameCanvas();
                        First.display.setCurrent(gameScreen);
                        break;
                    case 1:
                        // Kayýt ekranýný göster
                        showScreen(new ScoreTable(RecordManager.readRecords()));
                        break;
                    case 2:
                        // Yardým ekranýný göster
                        showScreen(new HelpScreen());
                        break;
                    case 3:
                        // Programdan çýk
                        First.midlet.destroyApp(true);
                        break;
                }
                break;
        }
    }
}
