// Stand-in for a Bukkit server (see README.md): a command sender whose messages are printed.
package standin;

import java.io.PrintStream;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;

/** Prints each message line as "[NAME] text", colour codes stripped. */
public class StandInSender implements CommandSender {
	private final String name;
	private final PrintStream out;
	boolean op;

	StandInSender(String name, PrintStream out, boolean op) {
		this.name = name;
		this.out = out;
		this.op = op;
	}

	@Override
	public void sendMessage(String message) {
		for (String line : message.replaceAll("\u00A7.", "").split("\n", -1)) {
			out.println("[" + name + "] " + line);
		}
	}

	@Override
	public String getName() {
		return name;
	}

	/** An op has every permission. */
	@Override
	public boolean hasPermission(String permission) {
		// Non-ops have no permission here, even those Bukkit grants everyone by default.
		return op;
	}

	@Override
	public Spigot spigot() {
		return component -> sendMessage(text(component));
	}

	// A clickable part's command follows its text, as {run: /cmd} or {suggest: /cmd}.
	private static String text(BaseComponent component) {
		StringBuilder text = new StringBuilder(component instanceof TextComponent ? ((TextComponent) component).getText() : "");
		ClickEvent click = component.getClickEvent();
		if (click != null) {
			text.append(click.getAction() == ClickEvent.Action.RUN_COMMAND ? " {run: " : " {suggest: ").append(click.getValue()).append('}');
		}
		if (component.getExtra() != null) {
			for (BaseComponent extra : component.getExtra()) {
				text.append(text(extra));
			}
		}
		return text.toString();
	}
}
