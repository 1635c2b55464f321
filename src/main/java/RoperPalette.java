/**
 * Hands two colour pairs to the inherited m_palette. setRed and setBlue overwrite each pair's
 * second entry; otherwise each pair repeats one colour.
 */
public class RoperPalette
    extends ChromakeyFilter
{
  protected int[][] palette = {
      {0xFFFF00BC,0xFFFF00BC},
      {0xFFFF62FF,0xFFFF62FF},

  };

  public RoperPalette(int chromakey,int brightness)
  {
    super(chromakey,brightness);
    m_palette = palette;
  }

  public void setBlue()
  {
    palette[0][1] = 0xFF0000FF;
    palette[1][1] = 0xFF0062FF;
  }
  public void setRed()
  {
    palette[0][1] = 0xFFFF0000;
    palette[1][1] = 0xFFFF6200;
  }
}
