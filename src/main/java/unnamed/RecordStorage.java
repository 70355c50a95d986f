/*
 * Stores game data in MIDP record stores: the top-five score table, the player's values and the
 * settings. Each method opens the store it needs, works by record id and closes it. resetStorage
 * builds all three stores from defaults and must have run before the methods that open without
 * create. Failures mostly go to First.errorHandler, and readers fall back to default values.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

import menu.First;

/**
 * Keeps three record stores: "records" holds five score entries, "player" holds the total, a
 * mask of unlocked powers and a one-byte flag, and "settings" holds the data version and the
 * log path. Record ids start at 1 and follow the order in which records were added.
 */
public final class RecordStorage {
    /**
     * Counts record writes since the last resetStorage: five per score table, one per player save
     * and one for settings.
     */
    public static int writeCount = 0;
    /**
     * Counts stores rebuilt by resetStorage; it reaches 2 after a full reset.
     */
    private static int resetCount;
    private static final ScoreRecord[] defaultRecords = new ScoreRecord[] {new ScoreRecord("FlyMove", 300), new ScoreRecord("---", 0), new ScoreRecord("---", 0), new ScoreRecord("---", 0), new ScoreRecord("---", 0)};
    public static final String[] loadingMessages = new String[] {"Загрузка таблицы рекордов", "Загрузка игрока", "Загрузка настроек"};

    // Record 1 of "settings" holds the data version; anything else means the data must be reloaded
    public static boolean checkFirstRun() {
        RecordStore store = null;

        try {
            store = RecordStore.openRecordStore("settings", false);
            // resetStorage writes the version "2", so any other stored value makes this return
            // true.
            if (!"2".equals(new String(store.getRecord(1)))) {
                try {
                    First.logger.writeLine("First run on a new version");
                } catch (IOException e) {
                }
                try {
                    First.logger.writeLine("Loading files into RMS");
                } catch (IOException e) {
                }
                store.closeRecordStore();
                return true;
            }
            store.closeRecordStore();
            return false;
        } catch (Exception e) {
            // Пытаемся закрыть хранилище, если оно было открыто
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception closeError) {
                    // Игнорируем ошибку закрытия
                }
            }

            try {
                First.logger.writeLine("RMS data is corrupted or not loaded. Whether the DEBUG mode is on");
            } catch (IOException logError) {
            }
            try {
                First.logger.writeLine("Loading files into RMS");
            } catch (IOException logError) {
            }
            // Any failure, including a store that was never created, also counts as a first run.
            return true;
        }
    }

    public static void setLogPath(String path) {
        try {
            RecordStore store = RecordStore.openRecordStore("settings", false);
            byte[] bytes = path.getBytes("UTF-8");
            // Overwrites record 2, the log path. The store must already exist, since it is opened
            // without create.
            store.setRecord(2, bytes, 0, bytes.length);
            store.closeRecordStore();
        } catch (Exception e) {
            First.errorHandler.onError(e);
        }

    }

    private static void saveRecords(ScoreRecord[] records) {
        RecordStore store = null;
        try {
            // The table is always stored as exactly five records, which loadRecords reads back as
            // ids 1 to 5.
            if (records.length != 5) {
                throw new IllegalArgumentException("There must be FIVE records in the table");
            }

            try {
                // Dropping the whole store restarts record ids at 1; a missing store is ignored.
                RecordStore.deleteRecordStore("records");
            } catch (Exception e) {
            }

            // Created afresh, so the adds below get ids 1 to 5 in table order.
            store = RecordStore.openRecordStore("records", true);

            for(int i = 0; i < 5; ++i) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out;
                (out = new DataOutputStream(bytes)).writeUTF(records[i].name);
                out.writeInt(records[i].score);
                out.flush();
                bytes.flush();
                store.addRecord(bytes.toByteArray(), 0, bytes.toByteArray().length);
                out.close();
                bytes.close();
                incrementWriteCount();
            }

            store.closeRecordStore();
        } catch (Exception e) {
            First.errorHandler.onError(e);
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception closeError) {
                }
            }
        }

    }

    public static void savePlayer(int total, int unlocked) {
        // Reads the current flag first so that a save keeps it; if that read fails, the flag
        // becomes 0.
        savePlayerData(total, unlocked, getPlayerFlag());
    }

    /**
     * The add order fixes the ids: 1 is total, 2 is unlocked and 3 is flag. loadPlayer,
     * addPlayerTotal and the flag accessors depend on these ids.
     */
    private static void savePlayerData(int total, int unlocked, int flag) {
        RecordStore store = null;
        try {
            try {
                RecordStore.deleteRecordStore("player");
            } catch (Exception e) {
            }

            ByteArrayOutputStream firstBytes = new ByteArrayOutputStream();
            DataOutputStream firstOut;
            (firstOut = new DataOutputStream(firstBytes)).writeInt(total);
            firstOut.close();
            firstBytes.close();
            (store = RecordStore.openRecordStore("player", true)).addRecord(firstBytes.toByteArray(), 0, firstBytes.size());
            ByteArrayOutputStream secondBytes = new ByteArrayOutputStream();
            DataOutputStream secondOut;
            (secondOut = new DataOutputStream(secondBytes)).writeInt(unlocked);
            secondOut.close();
            secondBytes.close();
            store.addRecord(secondBytes.toByteArray(), 0, secondBytes.size());
            store.addRecord(new byte[]{(byte)flag}, 0, 1);
            store.closeRecordStore();
            // Counted once for all three player records.
            incrementWriteCount();
        } catch (Exception e) {
            First.errorHandler.onError(e);
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception closeError) {
                }
            }
        }

    }

    public static void resetStorage() {
        // Counters restart here. A full successful reset leaves writeCount at 7 (5 + 1 + 1) and
        // resetCount at 2.
        resetCount = 0;
        writeCount = 0;
        String[] names;
        // Every store owned by the suite is deleted. A failed delete is reported and the loop goes
        // on.
        if ((names = RecordStore.listRecordStores()) != null) {
            for(int i = 0; i < names.length; ++i) {
                try {
                    RecordStore.deleteRecordStore(names[i]);
                } catch (Exception e) {
                    First.errorHandler.onError(e);
                    System.out.println(names[i]);
                }
            }
        }

        // The defaults are one entry of 300 and four of 0, which insertRecord then fills from the
        // top.
        saveRecords(defaultRecords);
        incrementResetCount();
        savePlayerData(0, 0, 0);
        incrementResetCount();

        RecordStore store = null;
        try {
            try {
                RecordStore.deleteRecordStore("settings");
            } catch (Exception e) {
            }

            store = RecordStore.openRecordStore("settings", true);
            // Record 1 is the version that checkFirstRun compares against, and record 2 is the log
            // path that getLogPath reads.
            byte[] version = "2".getBytes();
            store.addRecord(version, 0, version.length);
            store.addRecord("e:/log.txt".getBytes(), 0, "e:/log.txt".getBytes().length);
            store.closeRecordStore();
            incrementWriteCount();
        } catch (Exception e) {
            First.errorHandler.onError(e);
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception closeError) {
                }
            }
        }

    }

    public static int getResetCount() {
        return resetCount;
    }

    private static void incrementResetCount() {
        ++resetCount;
    }

    private static void incrementWriteCount() {
        ++writeCount;
    }

    /**
     * Reads ids 1 to 5 in the same format saveRecords writes. On any failure it returns a copy of
     * the default array, so that insertRecord leaves the defaults as they are.
     */
    public static ScoreRecord[] loadRecords() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore("records", false);
            ScoreRecord[] records = new ScoreRecord[5];

            for(int id = 1; id < 6; ++id) {
                ByteArrayInputStream bytes;
                DataInputStream in = new DataInputStream(bytes = new ByteArrayInputStream(store.getRecord(id)));
                records[id - 1] = new ScoreRecord(in.readUTF(), in.readInt());
                bytes.close();
                // Reading stops at the first missing or malformed record, and the whole table then
                // falls back to the defaults.
                in.close();
            }

            store.closeRecordStore();
            return records;
        } catch (Exception e) {
            First.errorHandler.onError(e);
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception closeError) {
                }
            }
            // The fallback array is new, but its entries are the same default objects, since
            // arraycopy copies references.
            ScoreRecord[] defaults = new ScoreRecord[5];
            System.arraycopy(defaultRecords, 0, defaults, 0, 5);
            return defaults;
        }
    }

    public static void insertRecord(ScoreRecord record) {
        ScoreRecord[] records = loadRecords();
        int position = -1;

        for(int i = 0; i < records.length; ++i) {
            ScoreRecord current = records[i];
            // The comparison is strict, so a score equal to an entry goes below it. Example: with
            // 300,0,0,0,0, a score of 150 lands at index 1 and the table becomes 300,150,0,0,0.
            if (record.score > current.score) {
                position = i;
                break;
            }
        }

        // A score not above any entry, such as 0 against the defaults, leaves the stored table
        // untouched.
        if (position != -1) {
            // Shifts entries from position through index 3 down by one, starting at the bottom so
            // nothing is overwritten early; the old fifth entry falls off.
            for(int i = records.length - 2; i >= position; --i) {
                records[i + 1] = records[i];
            }

            records[position] = record;
            saveRecords(records);
        }
    }

    /**
     * Uses the same strict test as insertRecord, so for the same stored table it is true exactly
     * when insertRecord would change it.
     */
    public static boolean qualifiesForRecord(ScoreRecord record) {
        ScoreRecord[] records = loadRecords();
        int position = -1;

        for(int i = 0; i < records.length; ++i) {
            ScoreRecord current = records[i];
            if (record.score > current.score) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            return true;
        } else {
            return false;
        }
    }

    public static String getLogPath() {
        RecordStore store = null;

        try {
            store = RecordStore.openRecordStore("settings", false);
            // A missing store or record falls through to the default path below without reporting
            // an error.
            byte[] record = store.getRecord(2);
            store.closeRecordStore();
            return new String(record, "UTF-8");
        } catch (Exception e) {
            // Пытаемся закрыть хранилище, если оно было открыто
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception closeError) {
                    // Игнорируем ошибку закрытия
                }
            }
            // The same default path that resetStorage writes.
            return "e:/log.txt";
        }
    }

    /**
     * Returns {total, unlocked}, or {0, 0} on any failure. The flag is not included.
     */
    public static int[] loadPlayer() {
        try {
            RecordStore store = RecordStore.openRecordStore("player", false);
            int[] values = new int[2];
            byte[] record = store.getRecord(1);
            ByteArrayInputStream bytes;
            DataInputStream firstIn = new DataInputStream(bytes = new ByteArrayInputStream(record));
            // Each value is a four-byte big-endian int, as DataOutputStream writes it.
            values[0] = firstIn.readInt();
            firstIn.close();
            bytes.close();
            record = store.getRecord(2);
            DataInputStream secondIn = new DataInputStream(bytes = new ByteArrayInputStream(record));
            values[1] = secondIn.readInt();
            secondIn.close();
            bytes.close();
            store.closeRecordStore();
            return values;
        } catch (Exception e) {
            First.errorHandler.onError(e);
            return new int[]{0, 0};
        }
    }

    public static void addPlayerTotal(int amount) {
        try {
            RecordStore store = RecordStore.openRecordStore("player", false);
            // The player store must exist; without it the exception is reported and nothing
            // changes.
            byte[] record = store.getRecord(1);
            ByteArrayInputStream inBytes;
            DataInputStream in = new DataInputStream(inBytes = new ByteArrayInputStream(record));
            int total = in.readInt();
            in.close();
            inBytes.close();
            // A read-modify-write of record 1; the sum wraps around on int overflow.
            total += amount;
            ByteArrayOutputStream outBytes;
            DataOutputStream out = new DataOutputStream(outBytes = new ByteArrayOutputStream());
            out.writeInt(total);
            outBytes.close();
            out.close();
            store.setRecord(1, outBytes.toByteArray(), 0, outBytes.size());
            store.closeRecordStore();
        } catch (Exception e) {
            First.errorHandler.onError(e);
        }

    }

    public static int getPlayerFlag() {
        try {
            RecordStore store = RecordStore.openRecordStore("player", false);
            // Record 3 holds the single byte written by savePlayerData or setPlayerFlag.
            byte[] record = store.getRecord(3);
            store.closeRecordStore();
            // The byte is sign-extended, so flags only round-trip within -128..127; a stored 200
            // reads back as -56.
            return record[0];
        } catch (Exception e) {
            First.errorHandler.onError(e);
            return 0;
        }
    }

    public static void setPlayerFlag(int flag) {
        try {
            RecordStore store = RecordStore.openRecordStore("player", false);
            // Replaces record 3 only and keeps total and unlocked as they are.
            store.setRecord(3, new byte[]{(byte)flag}, 0, 1);
            store.closeRecordStore();
        } catch (Exception e) {
            First.errorHandler.onError(e);
        }

    }
}
