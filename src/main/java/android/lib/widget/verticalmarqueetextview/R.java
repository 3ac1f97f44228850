package android.lib.widget.verticalmarqueetextview;

public final class R {

	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int autoStartMarquee = 0x7f030038;
		public static final int marqueeSpeed = 0x7f03019a;
		public static final int text = 0x7f030245;
		public static final int textAppearance = 0x7f030247;
		public static final int textColor = 0x7f03025d;
		public static final int textSize = 0x7f030262;
		public static final int textStyle = 0x7f030264;
		public static final int typeface = 0x7f03028f;
	}

	public static final class id {
		private id() {
		}

		public static final int bold = 0x7f080049;
		public static final int italic = 0x7f080115;
		public static final int monospace = 0x7f080138;
		public static final int normal = 0x7f08013f;
		public static final int sans = 0x7f080163;
		public static final int serif = 0x7f08017a;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] VerticalMarqueeTextView = { 0x7f030038,
				0x7f03019a, 0x7f030245, 0x7f030247, 0x7f03025d, 0x7f030262,
				0x7f030264, 0x7f03028f };

		public static final int VerticalMarqueeTextView_autoStartMarquee = 0;

		public static final int VerticalMarqueeTextView_marqueeSpeed = 1;

		public static final int VerticalMarqueeTextView_text = 2;

		public static final int VerticalMarqueeTextView_textAppearance = 3;

		public static final int VerticalMarqueeTextView_textColor = 4;

		public static final int VerticalMarqueeTextView_textSize = 5;

		public static final int VerticalMarqueeTextView_textStyle = 6;

		public static final int VerticalMarqueeTextView_typeface = 7;
	}
}
