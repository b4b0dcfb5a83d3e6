import ast.ASTNode;
import ast.ASTNodeAnnotation;
import beaver.Symbol;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import parser.Lexer;
import parser.Parser;

/**
 * Parses the source file named on the command line and prints its tree, one node a line,
 * indented by depth, with the node's class name and the values of its tokens. After a syntax or
 * scanner error, which Beaver reports on standard error, it prints no tree and exits with 1.
 */
public class PrintTree
{
  public static void main(String[] args) throws Exception
  {
    // A one-element array, because a local captured by the anonymous classes below must be
    // effectively final, yet the error events have to set it.
    final boolean[] failed = { false };
    Parser parser = new Parser()
    {
      {
        // This instance initializer replaces the parser's report with one that records any scanner
        // or syntax error and still calls the inherited handler, which prints it.
        report = new Events()
        {
          public void scannerError(beaver.Scanner.Exception e)
          {
            failed[0] = true;
            super.scannerError(e);
          }

          public void syntaxError(Symbol token)
          {
            failed[0] = true;
            super.syntaxError(token);
          }
        };
      }
    };
    Object root = null;
    try (FileReader in = new FileReader(args[0]))
    {
      root = parser.parse(new Lexer(in));
    }
    catch (beaver.Parser.Exception e)
    {
      System.err.println(e.getMessage());
      failed[0] = true;
    }
    // The flag also catches errors reported through the events when parse returns normally, so no
    // tree is printed after any reported error.
    if (failed[0])
    {
      System.exit(1);
    }
    print((ASTNode<?>) root, 0);
  }

  static void print(ASTNode<?> node, int depth) throws Exception
  {
    StringBuilder line = new StringBuilder("  ".repeat(depth)).append(node.getClass().getSimpleName());
    Method[] methods = node.getClass().getMethods();
    // The order from getMethods is not specified, so sorting by name keeps the printed token order
    // the same from run to run.
    Arrays.sort(methods, Comparator.comparing(Method::getName));
    for (Method m : methods)
    {
      ASTNodeAnnotation.Token token = m.getAnnotation(ASTNodeAnnotation.Token.class);
      if (token != null)
      {
        // Only getters annotated as tokens are printed, each as name=value.
        line.append(' ').append(token.name()).append('=').append(m.invoke(node));
      }
    }
    System.out.println(line);
    for (int i = 0; i < node.getNumChild(); i++)
    {
      print(node.getChild(i), depth + 1);
    }
  }
}
