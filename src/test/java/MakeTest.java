/*
 * Drives the Make panel as a user would, filling its three fields and clicking make, then checks
 * the goal on disk. Build tests write two C sources into a temporary folder and join any thread
 * named "make", relying on the build running there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MakeTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fieldsShowAtFiftyByTwentyFive()
	{
		Make content = new Make();
		content.setSize(content.getPreferredSize());
		content.doLayout();
		for (JTextField field : new JTextField[] { content.sourceDirField, content.sourceField, content.goalField })
		{
			assertEquals(50, field.getWidth());
			assertEquals(25, field.getHeight());
		}
	}

	/**
	 * Returns before the build ends; callers join it with waitForMake. main exits 0 only if
	 * twice(21) gives 42.
	 */
	File make(String sources) throws Exception
	{
		Files.write(new File(folder.getRoot(), "main.c").toPath(), "int twice(int);\nint main(void) { return twice(21) != 42; }\n".getBytes());
		Files.write(new File(folder.getRoot(), "twice.c").toPath(), "int twice(int n) { return 2 * n; }\n".getBytes());
		Make content = new Make();
		content.sourceDirField.setText(folder.getRoot().getPath());
		content.sourceField.setText(sources);
		content.goalField.setText("robot");
		content.make.doClick();
		return new File(folder.getRoot(), "robot");
	}

	void waitForMake() throws Exception
	{
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals("make"))
				thread.join();
	}

	@Test(timeout = 60000)
	public void makesTheGoalFromTheSourcesWhileTheWindowGoesOn() throws Exception
	{
		File later = new File(folder.getRoot(), "later.c");
		// Opening a named pipe for reading blocks until a writer opens it, so the build stays
		// unfinished after the click returns.
		new ProcessBuilder("mkfifo", later.getPath()).start().waitFor();
		File robot = make("main.c twice.c later.c");
		assertFalse(robot.exists());
		// Writing zero bytes opens and closes the pipe, giving the blocked reader end of file.
		Files.write(later.toPath(), new byte[0]);
		waitForMake();
		assertEquals(0, new ProcessBuilder(robot.getPath()).start().waitFor());
	}

	@Test
	public void makesNoGoalWhenASourceIsMissing() throws Exception
	{
		File robot = make("main.c missing.c");
		waitForMake();
		assertFalse(robot.exists());
	}
}
