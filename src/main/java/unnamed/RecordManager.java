package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Skor tablosunu ve ayarlarýný okur / yazar
 */
public final class RecordManager {
    // Þu anki kaydetme iþlemi sayýsý
    public static int saveCount = 0;

    // Yükleme ekranýnda gösterilen mesajlar
    public final static String[] loadingMessages = {
            "Загрузка таблицы рекордов",
            "Загрузка настроек"
    };

    // Hangi dosya chunk yüklenmekte
    private static int loadStep;

    // Varsayýlan skor kayýtlarý
    private final static ScoreEntry[] defaultRecords =
            {
                    new ScoreEntry("SkyRunner", 21),
                    new ScoreEntry("---", 0),
                    new ScoreEntry("---", 0),
                    new ScoreEntry("---", 0),
                    new ScoreEntry("---", 0)
            };

    /**
     * Ayarlar indirilmiþ mi, indirilmemiþ mi anlamaya yardýmcý
     *
     * @return Ayarlarýn sýfýrlanmasý gerekiyor mu
     */
    public static boolean needsReset() {
        // Any failure, such as a missing store or a missing record 1, counts as needing a reset.
        // The store is closed if it was opened.
        RecordStore store = null;
        try {
            // false makes a missing store throw instead of creating an empty one.
            store = RecordStore.openRecordStore("settings", false);
            String version = new String(store.getRecord(1));
            // Must equal the version string written by resetStorage.
            if (!"1.0".equals(version)) {
                store.closeRecordStore();
                return true;
            }

            store.closeRecordStore();
            return false;
        } catch (Exception v) {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception ignored) {}
            }

            return true;
        }
    }

    /**
     * Skorlarý ekleyerek dosyaya yaz
     */
    private static void writeRecords(ScoreEntry[] records) {
        RecordStore store = null;
        try {
            // Tabloda tam beþ kayýt olmalý
            if (records.length != 5) {
                // Thrown inside the try, so it is only printed. The caller sees no error, and
                // nothing is written.
                throw new IllegalArgumentException("There must be FIVE records in the table");
            }

            // Eski kayýtlarý sil
            try {
                // Recreating the store makes record IDs start again at 1, which readRecords relies
                // on when it reads IDs 1 to 5.
                RecordStore.deleteRecordStore("records");
            } catch (Exception ignored) {}

            // Yeni bir dosya oluþtur ve kayýt mekansýmýný baþlat
            store = RecordStore.openRecordStore("records", true);

            // Kayýtlarý dosyaya yaz
            for (int i = 0; i < 5; i++) {
                // Kaydý bayt dizisine yaz
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);

                // Veriyi çýktý akýþýna yaz
                dos.writeUTF(records[i].name);
                // Field order must match readRecords: the UTF name first, then the int score.
                dos.writeInt(records[i].score);
                dos.flush();
                baos.flush();

                // Dosyaya eklemek
                store.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);

                // Akýþlarý kapat
                dos.close();
                baos.close();

                // One step per score record, five of the six that a full reset counts.
                incrementSaveCount();
            }

            // Kayýt mekansýmýný kapat
            store.closeRecordStore();

        } catch (Exception ex) {
            ex.printStackTrace();
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception ignored) {}
            }
        }
    }

    /**
     * Tüm kayýt depolarýný siler, varsayýlan skorlarý ve ayarlarý yazar
     */
    public static void resetStorage() {
        // Both counters restart for this reset.
        loadStep = 0;
        saveCount = 0;

        // Eski dosyalarý sil
        String[] recordStores = RecordStore.listRecordStores();
        // listRecordStores returns null when the suite has no stores. A store that cannot be
        // deleted is printed and skipped.
        if (recordStores != null) {
            for (int i = 0; i < recordStores.length; i++) {
                try {
                    RecordStore.deleteRecordStore(recordStores[i]);
                } catch (Exception ex) {
                    System.out.println(recordStores[i]);
                }
            }
        }

        // Varsayýlan kayýt listesini kaydet
        writeRecords(RecordManager.defaultRecords);
        // Moves the load step from the scores to the settings.
        loadStep++;

        RecordStore store = null;
        try {
            // Bilgi saklama mekanizmasýna yeni bir girdi ekle
            try {
                RecordStore.deleteRecordStore("settings");
            } catch (Exception ignored) {}

            store = RecordStore.openRecordStore("settings", true);

            // Eklenmesi gereken veriyi doldur
            // Must match the version that needsReset compares with.
            byte[] versionInfo = "1.0".getBytes();
            store.addRecord(versionInfo, 0, versionInfo.length);

            // Kapat
            store.closeRecordStore();
            // Sixth and last step. saveCount then equals 6.
            incrementSaveCount();

        } catch (Exception v) {
            v.printStackTrace();
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception ignored) {}
            }
        }
    }

    // Þu anda hangi dosyanýn yüklendiðini döndür
    public static int getLoadStep() {
        return loadStep;
    }

    // Ýlerleme çubuðunu güncelle
    private static void incrementSaveCount() {
        saveCount++;
    }

    /**
     * Üst 5 skor listesini dosyadan oku
     *
     * @return skor tablosu, bir hata olmuþ ise varsayýlan bir liste
     */
    public static ScoreEntry[] readRecords() {
        RecordStore store = null;
        try {
            // "records" dosyasýný aç
            store = RecordStore.openRecordStore("records", false);

            ScoreEntry[] records = new ScoreEntry[5];
            // Reads record IDs 1 to 5, matching the five records added to a freshly created store.
            for (int i = 1; i <= 5; i++) {
                // Bayt dizisini al
                byte[] arr = store.getRecord(i);

                // Verileri oku
                ByteArrayInputStream bais = new ByteArrayInputStream(arr);
                // Java evaluates arguments left to right, so the name is read before the score, in
                // the order they were written.
                DataInputStream dis = new DataInputStream(bais);

                // Veri tabanýndan kaydý oku
                records[i - 1] = new ScoreEntry(dis.readUTF(), dis.readInt());

                // Akýþlarý kapat
                bais.close();
                dis.close();
            }

            // Kayýt mekansýný kapat
            store.closeRecordStore();

            // Kayýtlarý al
            return records;

        } catch (Exception ex) {
            // Herhangi bir hata olursa, hata yýðýný yazdýr ve varsayýlan bir kayýt listesi döndür
            ex.printStackTrace();
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception ignored) {}
            }
            // Any failure, such as a missing store, yields the default table instead of an error:
            // a copy, so that insertRecord leaves the defaults as they are.
            ScoreEntry[] defaults = new ScoreEntry[5];
            System.arraycopy(RecordManager.defaultRecords, 0, defaults, 0, 5);
            return defaults;
        }
    }

    /**
     * Yeni skoru, yeterince yüksekse tabloya ekleyip dosyaya yaz
     */
    public static void insertRecord(ScoreEntry score) {
        // Tüm rekorlarlarý al
        final ScoreEntry[] records = readRecords();

        // The comparison is strictly greater-than, so a tie goes below the existing equal score.
        int index = -1;
        // Yeni skorun yerini bul
        for (int i = 0; i < records.length; i++) {
            ScoreEntry e = records[i];

            // Place the score before the first score that's smaller
            if (score.score > e.score) {
                index = i;
                break;
            }
        }

        // A score that beats no entry leaves the stored table unchanged.
        if (index == -1) {
            // Baþarý kaydedilmemelidir
            return;
        }

        // index. skor kaydýndan baþlayan bir kaydýrma ekle
        for (int i = records.length - 2; i >= index; i--) {
            // Shifts down from the end and drops the lowest entry. With 50, 40, 30, 20, 10 and a
            // new 35, the table becomes 50, 40, 35, 30, 20.
            records[i + 1] = records[i];
        }

        // index. skor kaydýný yeni skorla deðiþtir
        records[index] = score;

        // Yeni skoru kaydet
        writeRecords(records);
    }

    /**
     * Puan rekor tablosuna girer mi?
     *
     * @param score Oyuncu tarafýndan elde edilen puan
     * @return puan tablodaki bir skordan büyükse true
     */
    public static boolean qualifiesForTable(ScoreEntry score) {
        // Uses the same strict comparison as insertRecord, so the two must be kept in step.
        boolean shouldInsert = false;

        // Kayýtlarý al
        final ScoreEntry[] records = readRecords();

        // Puan uygun mu?
        int index = -1;

        // Yeni skorun yerini bul
        for (int i = 0; i < records.length; i++) {
            ScoreEntry e = records[i];

            // Daha küçük bir puandan önce notu girin
            if (score.score > e.score) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            shouldInsert = true;
        }

        return shouldInsert;
    }
}
