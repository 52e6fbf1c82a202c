/*
 * Orders SortModel items by their sort letters, placing "@" first and "#" last, and compares all
 * other values as strings.
 */
package cn.alvarel.alvarel2b.utils;

import cn.alvarel.alvarel2b.model.SortModel;

import java.util.Comparator;

public class SortModelComparator implements Comparator {
	@Override
	public int compare(Object obj1, Object obj2) {
		return compareBySortLetters((SortModel) obj1,(SortModel) obj2);
	}

	public int compareBySortLetters(SortModel obj1, SortModel obj2) {
		if(obj1.getSortLetters().equals(obj2.getSortLetters())){
			return 0;
		}else if(obj1.getSortLetters().equals("@") || obj2.getSortLetters().equals("#")){
			return -1;
		}else if(obj1.getSortLetters().equals("#") || obj2.getSortLetters().equals("@")){
			return 1;
		}
		return obj1.getSortLetters().compareTo(obj2.getSortLetters());
	}
}
