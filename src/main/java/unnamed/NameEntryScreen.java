package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import menu.First;

/**
 * Oyuncu yeni bir baþarýya ulaþtýðýnda, bu ekran gösterilir
 */
public final class NameEntryScreen extends Screen implements CommandListener {
    // Oyuncunun adý
    private String playerName;

    // Puan
    private int score;

    // Oyuncu adýný mý yoksa "OK" düðmesini seçti?
    private boolean nameFocused;

    // "OK" yazýsýnýn x konumu
    private int okX;

    // Ad giriþ kutusu
    private TextBox nameBox;

    // Ad giriþini onaylama komutu
    private Command okCommand;

    public NameEntryScreen(int score) {
        // Starts non-null so that measuring and drawing work before a name is typed.
        this.playerName = "";
        this.score = score;
        this.nameFocused = true;
        // Centres "OK". A 240 px screen and a 20 px wide text give okX = 110.
        this.okX = (screenWidth >> 1) - (mediumFont.stringWidth("OK") >> 1);

        // Metin giriÕi kutusu oluþtur
        nameBox = new TextBox("Введите имя", "", 10, TextField.ANY);
        okCommand = new Command("OK", Command.SCREEN, 1);

        // The box accepts at most 10 characters. Only okCommand is added, so commandAction gets no
        // other command from it.
        nameBox.addCommand(okCommand);
        nameBox.setCommandListener(this);
    }

    protected final void paintContent(Graphics g) {
        g.setColor(72, 196, 255);

        // Ad alanýnýn arka planýný boyar
        if (nameFocused) {
            // The name row is two text rows below the title at y = 10. The highlight is only as
            // wide as the typed name.
            g.fillRect(10, 10 + (mediumFontHeight << 1), mediumFont.stringWidth(playerName), mediumFontHeight);

            // Ýsim kutusunu çiz
            g.setColor(0xafafff);
            // The border sits one pixel outside the filled area on every side.
            g.drawRect(9, 9 + (mediumFontHeight << 1), mediumFont.stringWidth(playerName) + 1, mediumFontHeight + 1);
        } else {
            g.fillRect(okX, screenHeight - mediumFontHeight - 2, mediumFont.stringWidth("OK"), mediumFontHeight);

            // OK kutusunu çiz
            g.setColor(0xafafff);
            g.drawRect(okX - 1, screenHeight - mediumFontHeight - 3, mediumFont.stringWidth("OK") + 1, mediumFontHeight + 1);
        }

        // Yazýlarý çiz
        g.setColor(0x000000);
        g.setFont(mediumFont);
        g.drawString("Новый рекорд!", screenWidth / 2, 10, Graphics.TOP | Graphics.HCENTER);
        g.drawString(playerName, 10, 10 + (mediumFontHeight << 1), Graphics.TOP | Graphics.LEFT);
        g.drawString(String.valueOf(score), screenWidth - 10, 10 + (mediumFontHeight << 1), Graphics.TOP | Graphics.RIGHT);
        g.drawString("OK", okX, screenHeight - mediumFontHeight - 2, Graphics.TOP | Graphics.LEFT);
    }

    protected final void onAction(int action) {
        switch (action) {
            case UP:
                // Ad alanýný seç
                nameFocused = true;
                break;
            case DOWN:
                // "OK" düðmesini seç
                nameFocused = false;
                break;
            // FIRE either opens the name editor or, on OK, saves and starts a new game.
            // insertRecord keeps the score only if it beats an entry already in the table.
            case FIRE:
                if (nameFocused) {
                    // Ýsim giriþ kutusunu ekranda göster
                    nameBox.setString(playerName);
                    // The text box replaces this screen on the display. commandAction brings back
                    // First.results afterwards.
                    First.display.setCurrent(nameBox);
                } else {
                    // Skor tablosuna yeni rekor ekle
                    RecordManager.insertRecord(new ScoreEntry(playerName, score));

                    // Yeni bir oyun baþlat
                    MainMenuScreen.gameScreen = new GameCanvas();
                    First.display.setCurrent(MainMenuScreen.gameScreen);
                }
                break;
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            // The name is taken only when OK is chosen in the box.
            playerName = nameBox.getString();
            First.display.setCurrent(First.results);
        }
    }
}
