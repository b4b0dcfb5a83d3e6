module shapes
{
  import io;
  import lists;

  type Name = "java.lang.String";
  public int count;
  Name[][] grid;

  public int area(int w, int h)
  {
    return w * h;
  }

  void main()
  {
    int[] sizes;
    boolean done;
    sizes = [1, 2 + 3, -4];
    grid[0][1] = "cell";
    done = false;
    while (count < 10)
    {
      count = count + 1;
      if (count == 5)
        break;
      else
        print("not yet");
    }
    if (true) { }
    if (count != 0 + 1) return;
    done = area(2, 3)[0] >= (7 - 1) % 4 / 2;
    done = count <= 1;
    done = count > [9][0];
    tick();
  }
}
