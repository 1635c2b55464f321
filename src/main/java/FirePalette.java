/**
 * A ChromakeyFilter whose map is a table of 16 source and target color pairs; as built, each pair
 * maps a color to itself. setBlue rewrites only the target column so the same source colors map to
 * blue ones. The table is an instance field passed to m_palette in the constructor, so a later
 * setBlue call changes only that filter.
 */
public class FirePalette extends ChromakeyFilter{
	protected int [][] palette = {
		{-16711936, -16711936},
		{-602, -602},
		{-66999, -66999},
		{-196836, -196836},
		{-141565, -141565},
		{-88811, -88811},
		{-229118, -229118},
		{-2202875, -2202875},
		{-310525, -310525},
		{-123389, - 123389},
		{-2023675, -2023675},
		{-6807034, -6807034},
		{-4125949, -4125949},
		{-8321532, -8321532},
		{-10943227, -10943227},
		{-13565695, -13565695},
	};
		
	public FirePalette( int chromakey, int brightness){
		super( chromakey, brightness);
		m_palette	= palette;
	}
	
	//変換先を青系の色にする
	public void setBlue(){
		palette[0][1] = -16711936;
		palette[1][1] = -5833217;
		palette[2][1] = -11928834;
		palette[3][1] = -14876676;
		palette[4][1] = -16525315;
		palette[5][1] = -15358466;
		palette[6][1] = -16612868;
		palette[7][1] = -16423970;
		palette[8][1] = -16563205;
		palette[9][1] = -16572674;
		palette[10][1] = -16441375;
		palette[11][1] = -16375144;
		palette[12][1] = -16577599;
		palette[13][1] = -16513407;
		palette[14][1] = -16448167;
		palette[15][1] = -16711375;
	}
}
