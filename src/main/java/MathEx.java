//算術用関数クラス
//
public class MathEx {
	//線形補完計算関数である。入力値(inValue)を入力範囲から出力範囲(out)に変換して戻す関数
	public static double translatePoint(double outPLow, double outPHigh, double inPLow, double inPHigh, double inValue) {
		// An input range of zero width returns 0 instead of dividing by zero.
		if((inPHigh - inPLow) == 0) return 0;
		// For example, mapping 150 from 0..300 onto 0..120 gives 60.
		return ((outPHigh - outPLow) / (inPHigh - inPLow)) * (inValue - inPLow) + outPLow;
	}
}
