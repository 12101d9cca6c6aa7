/*
 * Holds constant strings stored as base-36 numerals and decoded on demand. Each method parses its
 * literal with BigInteger in radix 36, takes the two's-complement bytes, and builds a String from
 * them with the platform default charset. No result is cached, so every call repeats the parse and
 * allocates a new String. The methods share no state and need no call order. BannerManager reads
 * the class-name suffix and the factory, view and destroy method names from here.
 */
package net.youmi.android.nm.common.strings;

import java.math.BigInteger;

/**
 * 该类包含了所有被混淆后的参数（以36进制编码的字符串）
 */
public class StringTable {

	/**
	 * If a numeral's leading byte has its high bit set, toByteArray adds an extra zero sign byte,
	 * which the String constructor turns into a leading NUL character.
	 */
	public static String decodeStringUpperA() {
		return new String(new BigInteger("15ulu7919kk7r3gf4eme9xkdizr", 36)
				.toByteArray());
	}

	/**
	 * Same literal as decodeStringUpperP, so both return equal strings.
	 */
	public static String decodeStringUpperB() {
		return new String(
				new BigInteger("c1sz8etf4i4oz8", 36).toByteArray());
	}

	public static String decodeStringUpperC() {
		return new String(new BigInteger("ch8rc0cneu9un8", 36).toByteArray());
	}

	public static String decodeStringUpperD() {
		return new String(new BigInteger("4tkm6ym1oz19yv3o18hbok", 36)
				.toByteArray());
	}

	public static String decodeStringUpperE() {
		return new String(new BigInteger("8lji9xim7b9bixiqlxset76pzbsj", 36)
				.toByteArray());
	}

	public static String decodeStringUpperF() {
		return new String(new BigInteger("hj3l0o3aghljsnr6s", 36)
				.toByteArray());
	}

	public static String decodeStringUpperG() {
		return new String(
				new BigInteger("c2svsit6a7uaion6sx9yyshp18wgmev", 36)
						.toByteArray());
	}

	public static String decodeStringUpperH() {
		return new String(
				new BigInteger("17j209rxhwiqxmghtvmy84es4to", 36)
						.toByteArray());
	}

	public static String decodeStringUpperI() {
		return new String(
				new BigInteger("3cn4abixq61gyjvlt887l7guwmzea1hiex6a", 36)
						.toByteArray());
	}

	public static String decodeStringUpperJ() {
		return new String(new BigInteger("8ktz2jngrjo", 36).toByteArray());
	}

	public static String decodeStringUpperK() {
		return new String(new BigInteger("1p054z96hlvtx", 36).toByteArray());
	}

	/**
	 * Same literal as decodeStringLowerX.
	 */
	public static String decodeStringUpperL() {
		return new String(new BigInteger("8ktywhb4ew5", 36).toByteArray());
	}

	/**
	 * Same literal as decodeStringLowerY.
	 */
	public static String decodeStringUpperM() {
		return new String(new BigInteger("17fgqsn2b4", 36).toByteArray());
	}

	/**
	 * Same literal as destroyMethodName and decodeStringLowerZ, so these three return equal
	 * strings.
	 */
	public static String decodeStringUpperN() {
		return new String(
				new BigInteger("c1szgluwo2ioop", 36).toByteArray());
	}

	public static String decodeStringUpperO() {
		return new String(new BigInteger("89lnark90p1q4lvff0piu8sgbtd3", 36)
				.toByteArray());
	}

	public static String decodeStringUpperP() {
		// Same literal as decodeStringUpperB.
		return new String(
				new BigInteger("c1sz8etf4i4oz8", 36).toByteArray());
	}

	public static String decodeStringUpperQ() {
		return new String(
				new BigInteger("9lgsy6gt2kze4d9eh6y04onrh4dr", 36)
						.toByteArray());
	}

	public static String decodeStringUpperR() {
		return new String(
				new BigInteger("1w8nhvj3prqg03pf7qvopfl29gzecv", 36)
						.toByteArray());
	}

	public static String decodeStringUpperS() {
		return new String(new BigInteger("6txxos92eu0it82v5lcp3omsz", 36)
				.toByteArray());
	}

	public static String decodeStringUpperT() {
		return new String(new BigInteger("b6iyng75bj8w8l", 36).toByteArray());
	}

	public static String decodeStringUpperU() {
		return new String(new BigInteger("5o0bzzhg", 36).toByteArray());
	}

	public static String decodeStringUpperV() {
		return new String(new BigInteger("27ieuer6u3wap7qd", 36).toByteArray());
	}

	public static String decodeStringUpperW() {
		return new String(
				new BigInteger("17j208w3xdhpmtvi0pavn9ne2jy", 36)
						.toByteArray());
	}

	public static String decodeStringUpperX() {
		return new String(
				new BigInteger("17j208w3xdjj62c2357wpqanrl1", 36)
						.toByteArray());
	}

	public static String decodeStringUpperY() {
		return new String(new BigInteger(
				"4cvrqsnk77oojs34li7zag", 36).toByteArray());
	}

	public static String decodeStringUpperZ() {
		return new String(
				new BigInteger("uzlxajrjnano0nxjy4ese3s", 36).toByteArray());
	}

	/**
	 * Banner类中用于创建Banner对象的静态方法名
	 */
	public static String bannerFactoryMethodName() {
		// BannerManager passes this name to invokeStaticMethod with a single Context parameter; if
		// the call fails, initBanner swallows the error and bannerObject stays null.
		return new String(
				new BigInteger("fpexkdav62a0yp46d", 36).toByteArray());
	}

	public static String decodeStringAa() {
		return new String(new BigInteger(
				"17j208w3x83a9krfqglee7zeogc", 36).toByteArray());
	}

	public static String decodeStringAb() {
		return new String(
				new BigInteger("6txxou687mbyxphgi25444x9u", 36)
						.toByteArray());
	}

	public static String decodeStringAc() {
		return new String(new BigInteger("thttnojj44lyik54xbjk513", 36)
				.toByteArray());
	}

	public static String decodeStringAd() {
		return new String(new BigInteger("thttnojj44m18y47y9jqf07", 36)
				.toByteArray());
	}

	public static String decodeStringAe() {
		return new String(
				new BigInteger(
						"g5b3owyhix8i0wul7wqvqwpmnbcq1db69j", 36)
						.toByteArray());
	}

	public static String decodeStringAf() {
		return new String(
				new BigInteger("86mb3j3l8y863c6tbyutyll17s6m", 36)
						.toByteArray());
	}

	public static String decodeStringAg() {
		return new String(new BigInteger("8t1tt8ixmqt", 36).toByteArray());
	}

	/**
	 * Banner类名的后缀，拼接在类名前缀之后
	 */
	public static String bannerClassNameSuffix() {
		// Appended directly to ClassNameUtils.getClassNamePrefix in BannerManager.initBanner, so
		// it must carry any separator the full class name needs; a wrong suffix makes loadClass
		// fail and leaves bannerClass null.
		return new String(
				new BigInteger(
						"5f945c8pp78wnskvrei0awzmkmar242", 36)
						.toByteArray());
	}

	public static String decodeStringLowerC() {
		return new String(
				new BigInteger("3v04j9r64srn7pym0d1t4rghysfm", 36)
						.toByteArray());
	}

	public static String decodeStringLowerD() {
		return new String(
				new BigInteger(
						"7m9jlruxqjkj8kk6gdaknvngd6hfdextgy", 36)
						.toByteArray());
	}

	public static String decodeStringLowerE() {
		return new String(
				new BigInteger("4v0156l2whc0d52g2o98qh", 36).toByteArray());
	}

	public static String decodeStringLowerF() {
		return new String(
				new BigInteger("12kgthzadamkpe535odas3vx51hca31ix", 36)
						.toByteArray());
	}

	public static String decodeStringLowerG() {
		// Decoded the same way as the other methods; the literal is only held in a local variable
		// first.
		String encoded = "w1c8ttoituxnenti50nvo63q2pspm4cwezcp41mbdyga41kw9iunvawujoelt9u";
		return new String(new BigInteger(encoded, 36).toByteArray());
	}

	/**
	 * Banner类中获取Banner View的方法名
	 */
	public static String bannerViewMethodName() {
		// Invoked on the banner object with one Context argument; BannerManager returns the result
		// only when it is a View.
		return new String(new BigInteger(
				"m27u7fac7l0591u3z33r", 36).toByteArray());
	}

	/**
	 * Banner类中销毁时调用的方法名
	 */
	public static String destroyMethodName() {
		// Invoked from BannerManager.onDestroy with null parameter types and null arguments; it
		// decodes the same literal as decodeStringUpperN and decodeStringLowerZ.
		return new String(new BigInteger("c1szgluwo2ioop", 36).toByteArray());
	}

	public static String decodeStringLowerJ() {
		return new String(
				new BigInteger(
						"kgaef4likc8ne38ksk6ljxec9lbv1hsphi9m0nohtyu9dzd117o", 36)
						.toByteArray());
	}

	public static String decodeStringLowerK() {
		return new String(
				new BigInteger("4v38owbmk2mwtyao19phtf", 36).toByteArray());
	}

	/**
	 * Nothing here is decoded at class load, so a character that is not a base-36 digit in any
	 * literal would throw NumberFormatException only when its method is called.
	 */
	public static String decodeStringLowerL() {
		return new String(new BigInteger(
				"14cr9of5do4816w0e85tmwsksmyqlv0tvurc7ek9f0ag26k6ng6mjq01gz", 36)
				.toByteArray());
	}

	public static String decodeStringLowerM() {
		return new String(
				new BigInteger("3gnd6kzdv2wfs5tdc9x", 36).toByteArray());
	}

	public static String decodeStringLowerN() {
		return new String(
				new BigInteger("6txxoqjm5h7ggl350gkgihq3p", 36)
						.toByteArray());
	}

	public static String decodeStringLowerO() {
		return new String(
				new BigInteger("2dvxe38wmzunv4432y15y6escrvzni0s3", 36)
						.toByteArray());
	}

	public static String decodeStringLowerP() {
		return new String(new BigInteger("2gqxw5mxhzisdv8o", 36).toByteArray());
	}

	public static String decodeStringLowerQ() {
		return new String(new BigInteger("1r6iuswj4yrg4", 36).toByteArray());
	}

	public static String decodeStringLowerR() {
		return new String(
				new BigInteger("mhzvjziavmue4szjzjvr", 36)
						.toByteArray());
	}

	public static String decodeStringLowerS() {
		return new String(new BigInteger("1l5sx4ht8t5ys", 36).toByteArray());
	}

	public static String decodeStringLowerT() {
		return new String(
				new BigInteger("1cl3oaoecs5rmex56thsx2wp8j8", 36)
						.toByteArray());
	}

	public static String decodeStringLowerU() {
		return new String(
				new BigInteger(
						"havuxgj5b7dtuk4dswef5dj37i3tlttqw7", 36)
						.toByteArray());
	}

	public static String decodeStringLowerV() {
		return new String(
				new BigInteger("17yg0ca3zrxfrcflnjpodh98j1w", 36)
						.toByteArray());
	}

	public static String decodeStringLowerW() {
		return new String(
				new BigInteger("m27u7oijqrzd69jg8mes", 36).toByteArray());
	}

	public static String decodeStringLowerX() {
		// Same literal as decodeStringUpperL.
		return new String(new BigInteger("8ktywhb4ew5", 36).toByteArray());
	}

	public static String decodeStringLowerY() {
		// Same literal as decodeStringUpperM.
		return new String(new BigInteger("17fgqsn2b4", 36).toByteArray());
	}

	public static String decodeStringLowerZ() {
		// Same literal as destroyMethodName and decodeStringUpperN.
		return new String(new BigInteger(
				"c1szgluwo2ioop", 36).toByteArray());
	}

}
