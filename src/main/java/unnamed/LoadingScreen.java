package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Uygulama açýlýþýnda "Yükleniyor" ekranýný gösterir
 */
public final class LoadingScreen extends Screen {
    // Ekran boyutlarý
    private int screenWidth, screenHeight;

    // Yükleme iþini yapan iþ parçacýðý
    private Thread myStartThread;

    public LoadingScreen() {
        screenWidth = getScreenWidth();
        screenHeight = getScreenHeight();
        // Started in onActivate, not here. A Thread can be started only once, so a second
        // activation would throw IllegalThreadStateException.
        myStartThread = new Thread(new BackgroundTask());
    }

    protected final void paintContent(Graphics g) {
        // "Kayýtlar yükleniyor" gibi þeyler yaz
        g.setColor(0);
        // getResetCount must stay 0 to 2 to index loadingMessages.
        g.drawString(RecordStorage.loadingMessages[RecordStorage.getResetCount()], screenWidth / 2, screenHeight / 2, Graphics.BASELINE | Graphics.HCENTER);

        // Alt ilerleme çubuðunu çiz
        float percent = (float) RecordStorage.writeCount / 7;
        // writeCount / 7 counts five score records, the player and the settings. At 7 saves the
        // bar is full width and coloured (0, 255, 0).
        g.setColor((int) ((1 - percent) * 255), (int) (percent * 255), 0);
        g.fillRect(0, screenHeight - 10, (int) (screenWidth * percent), 10);
    }

    protected final void onActivate() {
        myStartThread.start();
    }
}
