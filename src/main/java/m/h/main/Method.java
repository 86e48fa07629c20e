/*
 * Static helpers shared by the listeners and commands: sending messages with '&' color codes,
 * ordering a name-to-count map by descending count, making sure a player has a data entry with
 * defaults, and converting a Double to an int.
 */
package m.h.main;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Method{
	public static String s = "§";
	public static void msg(Player p, String message){
		p.sendMessage(colorize(message));
		}
	  public static String colorize(String text){
		    // Turns an '&' plus a code character into a section-sign code, for example "&6Gold"
		    // becomes "§6Gold".
		    return ChatColor.translateAlternateColorCodes('&', text);
	}
		 /**
		  * Returns a LinkedHashMap whose iteration order is by descending value, for example {a=1,
		  * b=3, c=2} gives b=3, c=2, a=1.
		  */
		 public static HashMap<String, Integer> sortByValue(HashMap<String, Integer> hm)
		    {
		        // Create a list from elements of HashMap
		        List<Map.Entry<String, Integer> > list =
		               new LinkedList<Map.Entry<String, Integer> >(hm.entrySet());
		        
		        Collections.sort(list, new Comparator<Map.Entry<String, Integer> >() {
		            public int compare(Map.Entry<String, Integer> o1, 
		                               Map.Entry<String, Integer> o2)
		            {
		                return (o1.getValue()).compareTo(o2.getValue());
		            }
		        }); 
		        // The stable ascending sort is reversed, so entries with equal values end up in
		        // the reverse of their original order.
		        Collections.reverse(list);
		        // put data from sorted list to hashmap 
		        HashMap<String, Integer> temp = new LinkedHashMap<String, Integer>();
		        for (Map.Entry<String, Integer> entry : list)
		            temp.put(entry.getKey(), entry.getValue());
		        return temp;
		    }
		    /**
		     * Makes sure the player has a data section holding a nickname and a chat mode.
		     * Existing entries without a chat mode get GLOBAL, and the file is saved only when
		     * something changed.
		     */
		    public static void nullCheck(Player p) {
		    	// For a new player this is null, and the value is only used in the branch for
		    	// existing entries.
		    	String chat = Main.database.getData().getString(p.getUniqueId().toString() + ".Chat");
		        if (!Main.database.getData().contains(p.getUniqueId().toString()))
		        {
		            Main.database.getData().createSection(p.getUniqueId().toString());
		            Main.database.getData().set(p.getUniqueId().toString() + ".nickname", p.getName());
		            Main.database.getData().set(p.getUniqueId().toString() + ".Chat", "GLOBAL");
		            Main.database.saveData();
		        } 
		        else if (Main.database.getData().contains(p.getUniqueId().toString())){
		           	if (chat == null) {
		           		Main.database.getData().set(p.getUniqueId().toString() + ".Chat", "GLOBAL");
		           		Main.database.saveData();
		           		return;
		           	}
		           	else {
		           		return;
		           	}
	}
}
		    public static int convert(Double d) {
		        // Truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
		        return d.intValue();
		    }
		}
