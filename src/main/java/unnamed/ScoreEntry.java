/*
 * Pairs a name with a score; KeyPoller passes a null name.
 */
package unnamed;

public final class ScoreEntry {

	public String name;
	public int score;

	public ScoreEntry(String name, int score) {
		this.name = name;
		this.score = score;
	}
}
