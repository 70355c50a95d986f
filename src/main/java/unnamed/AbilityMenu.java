/*
 * Lets the player pick an ability from those unlocked in the saved player flags. The list shows
 * the first entry plus one more for each consecutive set low bit, and it starts on the stored
 * choice. OK writes the chosen index back and returns to the previous screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AbilityMenu extends BaseScreen implements ClickListener {

	private String[] abilityNames = {
		"Нет силы",
		"Заморозка",
		"Магнит",
		"Щит"
	};

	private MenuList abilityList;
	private TextButton okButton = new TextButton(screenWidth / 2, screenHeight - 5, "OK", Graphics.HCENTER | Graphics.BOTTOM);

	public AbilityMenu() {
		int flags = RecordStorage.loadPlayer()[1];
		int count;
		// Count consecutive unlocked abilities, then add the "none" entry
		for (count = 0; count < 3 && (flags & (1 << count)) != 0; ++count) {
		}
		++count;
		// With flags 0b101 the loop stops at bit 1, so count becomes 2 and only the first two
		// names show, even though bit 2 is set.
		String[] visibleItems = new String[count];
		System.arraycopy(abilityNames, 0, visibleItems, 0, count);
		abilityList = new MenuList(contentTop, visibleItems);
		abilityList.chosen = RecordStorage.getPlayerFlag();
		addWidget(abilityList);
		addWidget(okButton);
		okButton.listener = this;
		setFocusWidgets(new Widget[]{abilityList, okButton});
	}

	protected final void paintContent(Graphics g) {
	}

	public final void onClick(TextButton button) {
		if (button == okButton) {
			RecordStorage.setPlayerFlag(abilityList.chosen);
			goBack();
		}
	}
}
