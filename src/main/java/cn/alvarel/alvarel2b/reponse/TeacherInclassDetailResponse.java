/*
 * Maps a single in-class record. Here list is one object, not an array, and holds the section
 * text, the knowledge point and the photo entries.
 */
package cn.alvarel.alvarel2b.reponse;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One in-class record: its section, description, board photos and knowledge point.
 */
public class TeacherInclassDetailResponse {
	@Expose
	private ListEntity list;

	public ListEntity getList() {
		return list;
	}

	public static class ListEntity {
		@Expose
		private String section;
		@Expose
		private String section_description;
		@Expose
		private ArrayList<ImagesEntity> images;
		@Expose
		private String knowledge_point;

		public String getSection() {
			return section;
		}

		public String getSection_description() {
			return section_description;
		}

		public ArrayList<ImagesEntity> getImages() {
			return images;
		}

		public String getKnowledge_point() {
			return knowledge_point;
		}

		/**
		 * Each photo is an object whose file_url key holds its address. getImages returns null
		 * when no images key was sent.
		 */
		public static class ImagesEntity {
			@Expose
			private String file_url;

			public String getFile_url() {
				return file_url;
			}
		}
	}
}
