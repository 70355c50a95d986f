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
        myStartThread = new Thread(new Starter());
    }

    protected final void paintContent(Graphics g) {
        // "Kayýtlar yükleniyor" gibi þeyler yaz
        g.setColor(0);
        // getLoadStep must stay 0 or 1 to index loadingMessages.
        g.drawString(RecordManager.loadingMessages[RecordManager.getLoadStep()], screenWidth / 2, screenHeight / 2, Graphics.BASELINE | Graphics.HCENTER);

        // Alt ilerleme çubuðunu çiz
        float percent = (float) RecordManager.saveCount / 6;
        // saveCount / 6 counts five score records plus one settings record. At 3 saves the bar is
        // half width and coloured (127, 127, 0).
        g.setColor((int) ((1 - percent) * 255), (int) (percent * 255), 0);
        g.fillRect(0, screenHeight - 10, (int) (screenWidth * percent), 10);
    }

    protected final void onActivate() {
        myStartThread.start();
    }
}
